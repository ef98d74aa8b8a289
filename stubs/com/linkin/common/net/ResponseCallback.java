// Stand-in for linkin common's typed callback: the JSON body parsed (with Gson) into the subclass's type argument.
package com.linkin.common.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> {
    final Handler handler;

    public ResponseCallback(Looper looper) {
        handler = new Handler(looper);
    }

    public abstract void onResponse(HttpCall call, HttpResponse<T> response);

    public abstract void onFailure(HttpCall call, Throwable error);

    public void onFinish() {
    }

    T parse(String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new com.google.gson.Gson().fromJson(body, type);
    }
}
