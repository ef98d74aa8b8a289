// Stand-in for linkin common's HTTP client: hands each request on to OkHttp (GET with the params as query,
// the client's headers) and answers the callback on its looper.
package com.linkin.common.net;

import android.os.Handler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    private static final OkHttpClient OK_HTTP = new OkHttpClient();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public synchronized void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setLogEnabled(boolean enabled) {
    }

    public static String buildUrl(boolean encode, String url, RequestParams params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.params.entrySet()) {
                if (encode) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                } else {
                    builder.addEncodedQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        return builder.build().toString();
    }

    public void request(String url, RequestParams params, final HttpCallback cb) {
        send(url, params, cb.handler, new Answer() {
            @Override
            public void body(HttpCall call, int code, String body) {
                cb.onResponse(call, new HttpResponse<>(code, body));
            }

            @Override
            public void failure(HttpCall call, Throwable error) {
                cb.onFailure(call, error);
            }
        });
    }

    public void request(String url, RequestParams params, final StringCallback cb) {
        send(url, params, cb.handler, new Answer() {
            @Override
            public void body(HttpCall call, int code, String body) {
                cb.onSuccess(call, new HttpResponse<>(code, body));
            }

            @Override
            public void failure(HttpCall call, Throwable error) {
                cb.onError(call, error);
            }
        });
    }

    public <T> void request(String url, RequestParams params, final ResponseCallback<T> cb) {
        send(url, params, cb.handler, new Answer() {
            @Override
            public void body(HttpCall call, int code, String body) {
                T parsed;
                try {
                    parsed = code >= 200 && code < 300 && body != null ? cb.parse(body) : null;
                } catch (RuntimeException e) {
                    failure(call, e);
                    return;
                }
                cb.onResponse(call, new HttpResponse<>(code, parsed));
                cb.onFinish();
            }

            @Override
            public void failure(HttpCall call, Throwable error) {
                cb.onFailure(call, error);
                cb.onFinish();
            }
        });
    }

    private interface Answer {
        void body(HttpCall call, int code, String body);

        void failure(HttpCall call, Throwable error);
    }

    private void send(String url, RequestParams params, Handler handler, Answer answer) {
        Request.Builder request;
        try {
            request = new Request.Builder().url(buildUrl(true, url, params));
        } catch (IllegalArgumentException e) {
            handler.post(() -> answer.failure(new HttpCall(null), e));
            return;
        }
        synchronized (this) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    request.header(e.getKey(), e.getValue());
                }
            }
        }
        Call call = OK_HTTP.newCall(request.build());
        final HttpCall httpCall = new HttpCall(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                handler.post(() -> answer.failure(httpCall, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    int code = response.code();
                    String body = response.body() == null ? null : response.body().string();
                    handler.post(() -> answer.body(httpCall, code, body));
                } catch (IOException e) {
                    handler.post(() -> answer.failure(httpCall, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
