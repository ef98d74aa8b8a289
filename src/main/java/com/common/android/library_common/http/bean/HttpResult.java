/*
 * data has no setter, so only field-level deserialization fills it; code is text, so compare it
 * with "1" using equals, not ==.
 */
package com.common.android.library_common.http.bean;

/**
 * 接口返回的外层结构：code 为 "1" 时成功，data 为数据。
 */
public class HttpResult<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
