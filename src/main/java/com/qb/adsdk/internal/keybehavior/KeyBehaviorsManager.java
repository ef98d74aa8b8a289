/*
 * Fetches the key-behavior configuration from a CDN endpoint for new users and passes the result
 * to a callback. start stores the callback and sends the request; initCommonParams has to run
 * first because requestConfig writes into commonParams. Empty, non-successful, unparsable or
 * non-code-1 responses and network failures retry after the stored interval. Status 2 delivers the
 * config, status 1 ends with a failure callback, and other statuses save server timing and retry.
 * Once onConfigReceived or onRequestEnd sets k_req_end, no further request is sent.
 */
package com.qb.adsdk.internal.keybehavior;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.linkin.common.net.HttpCall;
import com.linkin.common.net.HttpCallback;
import com.linkin.common.net.HttpClient;
import com.linkin.common.net.HttpResponse;
import com.linkin.common.net.RequestParams;
import com.qb.adsdk.AdConfig;
import com.qb.adsdk.ApiConfig;
import com.qb.adsdk.SdkCore;
import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.DeviceUtil;
import com.qb.adsdk.util.HttpUtils;
import com.qb.adsdk.util.SPUtils;
import com.qb.report.base.ReportEvents;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyBehaviorsManager implements KeyBehaviorsApi {
    private KeyBehaviorCallback callback;

    private RequestParams commonParams = null;

    /**
     * When config is null, deviceId and appId are put as empty strings.
     */
    public void initCommonParams(AdConfig config) {
        commonParams = HttpUtils.genCommonParams(config, "");
        commonParams.put("deviceId", config == null ? "" : config.getDeviceId());
        commonParams.put("appId", config == null ? "" : config.getAppId());
    }

    public void start(Context context, KeyBehaviorCallback callback) {
        this.callback = callback;
        requestConfig(context);
    }

    /**
     * Retries post back to the main thread using the app context; a non-positive delay schedules
     * nothing and only warns in debug builds.
     */
    private void scheduleRequest(long delayMillis) {
        if (delayMillis > 0) {
            SdkCore.getInstance().postDelayedToMain(new Runnable() {
                @Override
                public void run() {
                    KeyBehaviorsManager.this.requestConfig(SdkCore.getInstance().getAppContext());
                }
            }, delayMillis);
        } else if (QBAdLog.isDebug()) {
            QBAdLog.w("KeyBehaviorsManager#requestCfg delayMillis is error");
        }
    }

    private void scheduleNextRequest() {
        // Interval is stored in seconds, default 10, so the default retry comes after 10,000 ms.
        int interval = (int) SPUtils.get("qb_ad_key_behaviors", SdkCore.getInstance().getAppContext(), "k_i_time", 10);
        scheduleRequest(interval * 1000);
    }

    /**
     * Storing 2 makes requestConfig return early from now on, then reports failure.
     */
    private void onRequestEnd() {
        SPUtils.put("qb_ad_key_behaviors", SdkCore.getInstance().getAppContext(), "k_req_end", 2);
        if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * Storing 1 likewise stops later requests before the config is delivered.
     */
    private void onConfigReceived(JSONObject data) {
        SPUtils.put("qb_ad_key_behaviors", SdkCore.getInstance().getAppContext(), "k_req_end", 1);
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    private void requestConfig(Context context) {
        // A creation time saved by applyConfigResponse from an earlier response is sent back on
        // each retry.
        long preRequestTime = (long) SPUtils.get("qb_ad_key_behaviors", context, "k_c_time", 0L);
        if (preRequestTime != 0) {
            commonParams.put("createTimeMillis", String.valueOf(preRequestTime));
        }

        // Checked after the params are updated; any nonzero value or a user not reported as new
        // sends nothing and leaves the callback uncalled.
        int requestEnd = (int) SPUtils.get("qb_ad_key_behaviors", context, "k_req_end", 0);
        if (requestEnd != 0 || !DeviceUtil.isNewUser()) {
            //不需要请求
            return;
        }
        String url = ApiConfig.getInstance().getCdnBaseUrl() + "/adsdk/api/app/core/behavioral/config";
        HttpClient adHttpClient = HttpUtils.getDefaultClient();
        if (QBAdLog.isDebug()) {
            QBAdLog.d("KeyBehaviorsManager#requestCfg 多账户接口 {}", HttpClient.buildUrl(true, url, commonParams));
        }
        // The start event is reported before sending; the log built here is sent only on a code-1
        // response or a network failure.
        ReportEvents.reportEvent(context, ApiConfig.getInstance().getHeaders(context), "keybehavior_start");
        final Log log = ReportEvents.createLog(ApiConfig.getInstance().getHeaders(context));
        adHttpClient.request(url, commonParams, new HttpCallback(context.getMainLooper()) {

            @Override
            public void onResponse(HttpCall req, HttpResponse<String> response) {
                try {
                    String body = extractResponseBody(response);
                    if (TextUtils.isEmpty(body)) {
                        scheduleNextRequest();
                        return;
                    }
                    JSONObject j = new JSONObject(body);
                    // A missing code reads as 0 via optInt, so it retries too.
                    if (j.optInt("code") != 1) {
                        scheduleNextRequest();
                        return;
                    }
                    log.putContent("action", "keybehavior_start_success");
                    log.putContent("code", String.valueOf(response.code()));
                    log.putContent("cause", body);
                    ReportEvents.sendLog(context, log);

                    // A code-1 response without a data object ends handling with no retry and no
                    // callback.
                    JSONObject data = j.optJSONObject("data");
                    if (data != null) {
                        applyConfigResponse(context, data);
                    }
                } catch (JSONException e) {
                    scheduleNextRequest();
                }
            }

            private void applyConfigResponse(Context context, JSONObject data) {
                // Defaults are status 0, interval 10 s, timeout 600 s and creation time 0. Status
                // 0 with interval 30 stores 30 and retries after 30,000 ms; timeOut 600 is stored
                // as 600,000.
                int status = data.optInt("status", 0);
                int interval = data.optInt("interval", 10);
                int timeout = data.optInt("timeOut", 600);
                long createTimeMillis = data.optLong("createTimeMillis", 0);
                if (status == 2) {
                    JSONObject config = data.optJSONObject("config");
                    if (config != null) {
                        onConfigReceived(config);
                    } else {
                        onRequestEnd();
                    }
                } else if (status == 1) {
                    onRequestEnd();
                } else {
                    SPUtils.put("qb_ad_key_behaviors", context, "k_c_time", createTimeMillis);
                    SPUtils.put("qb_ad_key_behaviors", context, "k_i_time", interval);
                    SPUtils.put("qb_ad_key_behaviors", context, "k_req_timeout1", timeout * 1000);
                    scheduleNextRequest();
                }
            }

            private String extractResponseBody(HttpResponse<String> response) {
                if (QBAdLog.isDebug()) {
                    int rspCode = response.code();
                    String rspData = response.body();
                    QBAdLog.w("KeyBehaviorsManager#onResponse: 多账户关键行为 返回code={}，data={}", rspCode, String.valueOf(rspData));
                }
                // A non-successful status or a null body both become an empty string, which
                // onResponse treats as a retry.
                if (!response.isSuccessful()) {
                    return "";
                }
                String body = response.body();
                if (body == null) {
                    return "";
                }
                return body;
            }

            @Override
            public void onFailure(HttpCall req, Throwable t) {
                QBAdLog.e(t, "多账户关键行为请求");
                log.putContent("action", "keybehavior_start_failure");
                log.putContent("cause", t == null ? "null" : t.getMessage());
                ReportEvents.sendLog(context, log);
                scheduleNextRequest();
            }
        });

    }

}
