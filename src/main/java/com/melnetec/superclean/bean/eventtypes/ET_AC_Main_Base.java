/*
 * Event carrying a task id; TASKID_REFRESH_DEVICE is a random hash chosen anew each time the class
 * loads.
 */
package com.melnetec.superclean.bean.eventtypes;

import event.BaseEvent;

import java.util.UUID;

public class ET_AC_Main_Base extends BaseEvent {
    public static final int TASKID_REFRESH_DEVICE = UUID.randomUUID().hashCode();

    public ET_AC_Main_Base(int taskId) {
        this.taskId = taskId;
    }
}
