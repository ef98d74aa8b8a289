/*
 * Event whose constructor stores one int in the inherited taskId for subscribers to compare
 * against the constants below.
 */
package com.melnetec.superclean.bean.eventtypes;

import event.BaseEvent;

public class ET_Clean extends BaseEvent {
    /**
     * Fixed, distinct task ids (compile-time constants, so subscribers can switch on them).
     */
    public static final int TASKID_REFRESH = 1001;
    public static final int TASKID_CLOSE_MENU = 1002;
    public static final int TASKID_SHOW_CLEAN_BTN = 1003;
    public static final int TASKID_REFRESH_SELECT_SIZE = 1004;


    /**
     * Fixed codes 600 to 609, with 603 unused.
     */
    public static final int EVENT_PHONE_BOOST = 602;
    public static final int EVENT_TEMPERATURE = 601;
    public static final int EVENT_BATTERY = 600;
    public static final int EVENT_PHONE_CLEAN_SUCCESS = 604;
    public static final int EVENT_RED_PACKET = 605;
    public static final int EVENT_NET_SPEED = 606;
    public static final int EVENT_WE_CHAT_DELETE = 607;
    public static final int EVENT_WE_CHAT_CLEAN_SCAN_CHANGE= 608;
    public static final int EVENT_FLOAT_PERMISSION = 609;

    /**
     * Accepts any int. The two constant groups, 1001 to 1004 and 600 to 609, don't overlap, so a
     * value from either group identifies exactly one constant.
     */
    public ET_Clean(int taskId) {
        this.taskId = taskId;
    }
}
