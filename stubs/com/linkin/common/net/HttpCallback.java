// Stand-in for linkin common's plain callback: the body as a string, answered on the given looper.
package com.linkin.common.net;

import android.os.Handler;
import android.os.Looper;

public abstract class HttpCallback {
    final Handler handler;

    public HttpCallback(Looper looper) {
        handler = new Handler(looper);
    }

    public abstract void onResponse(HttpCall call, HttpResponse<String> response);

    public abstract void onFailure(HttpCall call, Throwable error);
}
