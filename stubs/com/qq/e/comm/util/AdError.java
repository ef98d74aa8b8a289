// Stand-in for the Tencent GDT load error handed to the failure callbacks.
package com.qq.e.comm.util;

public class AdError {
    /** What every stand-in load answers: no ad to fill the slot. */
    public static final AdError NO_FILL = new AdError(-1, "no fill (stand-in)");

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
