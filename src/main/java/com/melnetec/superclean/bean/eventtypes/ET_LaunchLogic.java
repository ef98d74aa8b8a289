/*
 * Event carrying a task id; TASKID_FINISH_PAGE is random per class load, so it can't be a switch
 * case label.
 */
package com.melnetec.superclean.bean.eventtypes;

import event.BaseEvent;

import java.util.UUID;

public class ET_LaunchLogic extends BaseEvent {
    public static final int TASKID_FINISH_PAGE = UUID.randomUUID().hashCode();

    public ET_LaunchLogic(int taskId) {
        this.taskId = taskId;
    }
}
