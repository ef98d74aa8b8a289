/*
 * Envelope with a status code, a message and a typed payload, exposed through getters only and
 * with no setters.
 */
package com.qb.adsdk.bean;

/**
 * 接口返回信封：code = 1 成功
 */
public class ApiV2Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
