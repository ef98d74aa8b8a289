/*
 * Event whose constructor only stores the given task id in taskId.
 */
package com.melnetec.superclean.bean.eventtypes;

import event.BaseEvent;

public class OnFullVideoAdCloseEvent extends BaseEvent {

    public OnFullVideoAdCloseEvent(int taskId) {
        this.taskId = taskId;
    }
}
