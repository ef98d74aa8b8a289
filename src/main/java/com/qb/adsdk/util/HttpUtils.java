/*
 * Prepares ad-config requests for the imported HttpClient: one lazily created shared client, a
 * parameter set with app and SDK fields, and device and user headers added to a client the caller
 * passes in.
 */
package com.qb.adsdk.util;

import android.content.Context;

import com.linkin.common.net.HttpClient;
import com.linkin.common.net.RequestParams;
import com.qb.adsdk.AdConfig;

public class HttpUtils {
    private static HttpClient defaultClient;

    /**
     * Synchronized on the class so that concurrent first calls create only one client.
     */
    public static synchronized HttpClient getDefaultClient() {
        if (defaultClient == null) {
            defaultClient = new HttpClient();
        }
        return defaultClient;
    }

    public static RequestParams genCommonParams(AdConfig config, String latestVersion) {
        RequestParams params = new RequestParams();
        if (config != null) {
            params.put("appId", config.getAppId());
            params.put("channel", config.getChannel());
            params.put("appVersion", config.getAppVersion());
            params.put("packageName", config.getPackageName());
        }
        params.put("sdkVersion", "3.7.4(1)");
        params.put("latestVersion", latestVersion);
        return params;
    }

    public static void fillHttpHeader(HttpClient client, AdConfig config, Context context) {
        if (config != null) {
            if (config.getDeviceId() != null) {
                client.addHeader("deviceId", config.getDeviceId());
            }
            if (config.getUserId() != null) {
                client.addHeader("userId", config.getUserId());
            }
        }
        // Always added; the value is empty when context is null or no package info is found.
        client.addHeader("userCreateTime", DeviceUtils.getFirstInstallDate(context));
    }
}
