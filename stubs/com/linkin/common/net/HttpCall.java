// Stand-in for linkin common's call handle: wraps the OkHttp call the stand-in HttpClient made.
package com.linkin.common.net;

import okhttp3.Call;

public class HttpCall {
    private final Call call;

    HttpCall(Call call) {
        this.call = call;
    }

    public boolean isCanceled() {
        return call != null && call.isCanceled();
    }
}
