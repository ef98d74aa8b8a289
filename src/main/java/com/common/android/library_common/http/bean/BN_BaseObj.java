/*
 * Plain data holder that Gson can fill from a response body, with an int code, a message and a
 * long stamp, each with a getter and a setter; fields missing from the JSON keep 0 or null.
 */
package com.common.android.library_common.http.bean;

import com.google.gson.annotations.SerializedName;

public class BN_BaseObj {
    private int    code;
    /**
     * The JSON key is "msg" rather than the field name.
     */
    @SerializedName(value = "msg")
    private String message;
    private long stamp;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getStamp() {
        return stamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }
	
}
