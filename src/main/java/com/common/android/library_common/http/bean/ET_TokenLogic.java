/*
 * Event that carries a task id and an error description, with three task-id constants built from
 * random UUID hashes.
 */
package com.common.android.library_common.http.bean;

import event.BaseEvent;

import java.util.UUID;

public class ET_TokenLogic extends BaseEvent {

    /**
     * Each constant is computed at class load, so its value changes on every process start;
     * compare only through these fields and never store or hardcode the numbers.
     */
    public static final int TASKID_TOKEN_LESS      = UUID.randomUUID().hashCode();
    public static final int TASKID_TOKEN_INVALIDE  = UUID.randomUUID().hashCode();
    public static final int TASKID_NETWORK_INVALIDE  = UUID.randomUUID().hashCode();

	private String errorDesc = "";

    public ET_TokenLogic(int taskID) {
        this.taskId = taskID;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
