/*
 * Decides once per start whether the user counts as non-natural (ad-attributed), first from a
 * result cached in shared preferences and otherwise by polling an HTTP endpoint on a background
 * executor until a parseable answer arrives or a main-thread timeout fires. The atomic finished
 * flag is shared between the executor thread and the main thread: a cache hit, disabled config,
 * successful response or timeout sets it, and once set no further request or retry is sent. Every
 * outcome goes through onCompleted, which stores the result, posts the listener callback to the
 * main thread and reports an event. setConfig must be called before start, since start reads
 * enabled and timeoutMillis.
 */
package com.qb.report.qb;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qb.report.DeviceConfigure;
import com.qb.report.Properties;
import com.qb.report.base.DebugLog;
import com.qb.report.base.ReportEvents;
import com.qb.report.base.ReportExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import http.HttpClient;

public class Tracker {

    private static final String PREFERENCES = "qb-report-qb-adapter";
    private static final String PREFERENCES_ATTRIBUTION_INFO = "attribution_info";
    private static final String RT_CLIENT_ATTRIBUTED_COMPLETED = "client_attributed_completed";
    private static final String RT_CLIENT_ATTRIBUTED_HTTP = "client_attributed_http";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true, so isNonNaturalUser reports non-natural until a completion stores a different
     * result.
     */
    private final AtomicBoolean nonNaturalUser = new AtomicBoolean(true);
    /**
     * Read and written from both the executor thread and the main thread; once true it stops
     * submitRequest and makes an in-flight response be dropped.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    private ReportCallback listener;

    private String url = "https://report-api.service.example/report/api/attributed/info/v2";

    private int requestCount = 0;
    private boolean enabled = false;
    /**
     * Milliseconds from start until onTimeout ends the attempt, unless a successful response
     * cancels it first.
     */
    private long timeoutMillis = 5000;

    public Tracker(boolean useQa) {
        if (useQa) {
            this.url = "https://qa-report-api.service.example/report/api/attributed/info/v2";
        }
    }

    public void setListener(ReportCallback listener) {
        this.listener = listener;
    }

    public void setConfig(boolean enabled, long timeoutMillis) {
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
    }

    public void start(Context context) {
        // A cached definitive result completes immediately, with no request and no timeout
        // scheduled.
        if (loadCachedInfo(context)) {
            return;
        }

        if (enabled) {
            // On a repeated start of the same instance after completion, the stored result is
            // reported again, without the timeout flag.
            if (finished.get()) {
                onCompleted(context, nonNaturalUser.get(), false);
                return;
            }

            // The timeout is posted before the first request, and only a successful response
            // removes it.
            mainHandler.postDelayed(() -> onTimeout(context), timeoutMillis);
            submitRequest(context);
        } else {
            // When disabled, the user is treated as non-natural at once, and this is not reported
            // as a timeout.
            finished.set(true);
            onCompleted(context, true, false);
        }
    }

    private void notifyListener(boolean nonNatural, boolean timeout) {
        listener.onResult(nonNatural, timeout);
    }

    private void retryDelayed(Context context) {
        submitRequest(context);
    }

    private void retryNow(Context context) {
        submitRequest(context);
    }

    public boolean isNonNaturalUser() {
        return nonNaturalUser.get();
    }

    private static class AttributionInfo {

        public String realPlatform = "";

        public static AttributionInfo fromJson(JSONObject json) {
            if (json != null) {
                AttributionInfo info = new AttributionInfo();
                info.realPlatform = json.optString("realPlatform", "");
                return info;
            }
            return null;
        }

        public boolean isAdAttributed() {
            // For example, "" or "zr" gives false (natural), and any other non-empty platform
            // gives true.
            return !TextUtils.isEmpty(realPlatform) && !"zr".equals(realPlatform);
        }
    }

    /**
     * Returns null for malformed JSON or a missing "data" object, and the caller treats null as a
     * reason to retry.
     */
    private AttributionInfo parseInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);
            return AttributionInfo.fromJson(json.optJSONObject("data"));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Stores "0" for a timeout, "1" for non-natural and "2" for natural; a stored "0" is ignored
     * by loadCachedInfo, so the next start asks the server again.
     */
    private void onCompleted(Context context, boolean isNonNatural, boolean isTimeout) {
        nonNaturalUser.set(isNonNatural);

        DebugLog.log("QBAttributionRequest#onCompleted: nonNaturalUser {} timeout {}", isNonNatural, isTimeout);

        // 拿到归因结果，保存 shared_preferences ，只保存归因结果，不记录任何其他信息
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putString(PREFERENCES_ATTRIBUTION_INFO, isTimeout ? "0" : (isNonNatural ? "1" : "2"))
                .apply();

        if (listener != null) {
            // A fresh main-looper handler is used, so removeCallbacksAndMessages on mainHandler
            // cannot cancel this callback, and the listener always runs on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> notifyListener(isNonNatural, isTimeout));
        }

        String eventValue = isTimeout ? "0" : (isNonNatural ? "1" : "2");
        ReportEvents.onEvent(context, RT_CLIENT_ATTRIBUTED_COMPLETED, eventValue);
    }

    /**
     * Returns true only when a "1" or "2" result was found and completion has already been
     * reported.
     */
    private boolean loadCachedInfo(Context context) {
        String cached = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(PREFERENCES_ATTRIBUTION_INFO, "");

        // "1": non-natural user, "2": natural user; a cached timeout ("0") is not reused
        if ("1".equals(cached)) {
            finished.set(true);
            onCompleted(context, true, false);
            return true;
        }
        if ("2".equals(cached)) {
            finished.set(true);
            onCompleted(context, false, false);
            return true;
        }
        return false;
    }

    /**
     * Runs on the executor thread and makes one attempt; on failure it schedules the next attempt
     * through submitRequest.
     */
    private void requestAttribution(Context context) {
        long startTime = System.currentTimeMillis();
        // Used only to number the attempts in debug logs.
        requestCount++;

        String response = null;
        AttributionInfo info = null;

        // Any exception from the request or the body read leaves info null, which leads to a
        // retry.
        try {
            String appId = Properties.getInstance().getAppId();
            String qid = DeviceConfigure.getQID();
            String appVersion = Properties.getProperty("$appVersion", "");
            String channel = Properties.getInstance().getChannel();

            HttpClient httpClient = new HttpClient();

            HttpClient.HttpRequest request = new HttpClient.HttpRequestBuilder();
            request.setUrl(http.BackendUrl.rewrite(url) + "?appId=" + appId + "&smDid=" + qid + "&appVersion=" + appVersion + "&channel=" + channel);
            request.setMethod(0);

            HttpClient.HttpResponse httpResponse = httpClient.execute(request);

            response = httpResponse.body().string();

            if (DebugLog.isEnabled()) {
                DebugLog.log("QBAttributionRequest#run: 第{}次 url {}", requestCount, request.getUrl());
                DebugLog.log("QBAttributionRequest#run: 第{}次 response {}", requestCount, response);
            }

            // A non-200 response leaves info null, so it is retried like a failure.
            if (httpResponse.code == 200) {
                info = parseInfo(response);
            }
        } catch (Exception ignored) {
        }

        // If the timeout or another path finished while this request was in flight, the result is
        // discarded.
        if (finished.get()) {
            return;
        }

        // Attempts start at least 1000 ms apart; for example, a failure after 300 ms waits 700 ms,
        // while one after 1500 ms retries at once, and retries continue until finished is set.
        if (info == null) {
            long now = System.currentTimeMillis();
            long elapsed = now - startTime;
            if (elapsed < 1000) {
                mainHandler.postDelayed(() -> retryDelayed(context), 1000 - elapsed);
            } else {
                mainHandler.post(() -> retryNow(context));
            }
            return;
        }

        finished.set(true);
        // Cancels the pending timeout and any queued retries on mainHandler.
        mainHandler.removeCallbacksAndMessages(null);

        if (info.isAdAttributed()) {
            onCompleted(context, true, false);
            ReportEvents.onEvent(context, RT_CLIENT_ATTRIBUTED_HTTP, "ad");
        } else {
            onCompleted(context, false, false);
            ReportEvents.onEvent(context, RT_CLIENT_ATTRIBUTED_HTTP, "zr");
        }
    }

    /**
     * A timeout counts as non-natural, flagged as timed out.
     */
    private void onTimeout(Context context) {
        finished.set(true);
        onCompleted(context, true, true);
        ReportEvents.onEvent(context, RT_CLIENT_ATTRIBUTED_HTTP, "timeout");
    }

    private void submitRequest(Context context) {
        if (finished.get()) {
            return;
        }

        // The network call runs on the shared executor, off the main thread.
        ReportExecutor.getInstance().execute(() -> doRequest(context));
    }

    private void doRequest(Context context) {
        requestAttribution(context);
    }
}
