/*
 * Immutable after construction, with private fields and getters only; HttpTimeException carries
 * this object's JSON as its message.
 */
package com.common.android.library_common.http.bean;

/**
 * 接口返回的错误：错误码与描述。
 */
public class BN_Exception {

    private String errorCode;
    private String errorDesc;

    public BN_Exception(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
