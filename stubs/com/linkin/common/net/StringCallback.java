// Stand-in for linkin common's string callback: the body as a string, answered on the given looper.
package com.linkin.common.net;

import android.os.Handler;
import android.os.Looper;

public abstract class StringCallback {
    final Handler handler;

    public StringCallback(Looper looper) {
        handler = new Handler(looper);
    }

    public abstract void onSuccess(HttpCall call, HttpResponse<String> response);

    public abstract void onError(HttpCall call, Throwable error);
}
