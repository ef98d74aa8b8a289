// Stand-in for linkin common's response: the HTTP status and the body, parsed to what the callback asks.
package com.linkin.common.net;

public class HttpResponse<T> {
    private final int code;
    private final T body;

    HttpResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
