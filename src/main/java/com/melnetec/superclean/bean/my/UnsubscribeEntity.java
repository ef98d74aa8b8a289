/*
 * Result with a success flag, a message and a sub-message, exposed through getters only.
 */
package com.melnetec.superclean.bean.my;

/**
 * user/userAgreementUnsign 的结果
 */
public class UnsubscribeEntity {

    private boolean success;
    private String message;
    private String subMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSubMessage() {
        return subMessage;
    }
}
