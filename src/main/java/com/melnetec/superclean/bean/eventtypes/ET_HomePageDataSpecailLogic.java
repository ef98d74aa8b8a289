/*
 * Event carrying a task id; TASKID_READ_WEIXIN_CACHE is a random hash, so it differs between
 * process runs.
 */
package com.melnetec.superclean.bean.eventtypes;

import event.BaseEvent;

import java.util.UUID;

public class ET_HomePageDataSpecailLogic extends BaseEvent {
    public static final int TASKID_READ_WEIXIN_CACHE = UUID.randomUUID().hashCode();

    public ET_HomePageDataSpecailLogic(int taskId) {
        this.taskId = taskId;
    }
}
