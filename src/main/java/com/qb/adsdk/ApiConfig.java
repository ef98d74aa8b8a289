/*
 * Process-wide singleton that holds a shared header map and two backend base URLs. applyHeaders
 * fills both the default HTTP client and that map with app, device, OS and SDK values. It takes
 * overrides and the QA or production base URLs from an AdConfig. getHeaders then adds device
 * identifiers to the same map and returns it. The URL getters pass the stored bases through
 * BackendUrl.rewrite.
 */
package com.qb.adsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qb.adsdk.filter.QBAdLog;
import com.qb.adsdk.util.ApplicationUtils;
import com.qb.adsdk.util.DeviceUtil;
import com.qb.adsdk.util.DeviceUtils;
import com.qb.adsdk.util.HttpUtils;
import com.qb.report.DeviceConfigure;

import java.util.HashMap;

public class ApiConfig {
    private HashMap<String, String> headers;
    private String cdnBaseUrl;
    private String dataBaseUrl;

    /**
     * Returns "0" when first-install and last-update times are equal, "1" when the app has been
     * updated since install, and "-1" when the package info lookup throws.
     */
    private String getUpgradeStatus(Context context) {
        String ret = "-1";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                //安装后或者新用户 isUpgradeUser 传值0
                ret = "0";
            } else {
                //升级用户 isUpgradeUser 传值1
                ret = "1";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Always puts the eight keys ua, ttua, pId, pId1, pId2, pId3, dId and pkg, using an empty
     * string for any empty value, so readers see a fixed key set. Only activeDate is optional.
     */
    private void putDeviceInfo(Context context, HashMap<String, String> headers) {
        String imei = DeviceConfigure.getImei(context);
        String oaid = DeviceConfigure.getOaid();
        String androidId = DeviceConfigure.getAndroidID(context);
        String imei2 = DeviceConfigure.getImei2(context);
        String did = DeviceConfigure.getQID();
        String pkgName = SdkCore.getInstance().getPackageName();
        // Both start and stay as empty strings, so the ua and ttua headers below always get the
        // empty-string branch.
        String ua = "";
        String ssua = "";
        if (QBAdLog.isDebug()) {
            QBAdLog.d("Phone Device Info: devoceId: {} oaid: {} androidId: {} imei2: {} did: {}", imei, oaid,
                    androidId, imei2, did);
            QBAdLog.d("Phone Device Info: ua: {}", ua);
            QBAdLog.d("Phone Device Info: ssua: {}", ssua);
        }
        if (!TextUtils.isEmpty(ua)) {
            headers.put("ua", ua);
        } else {
            headers.put("ua", "");
        }
        if (!TextUtils.isEmpty(ssua)) {
            headers.put("ttua", ssua);
        } else {
            headers.put("ttua", "");
        }
        if (!TextUtils.isEmpty(imei)) {
            headers.put("pId", imei);
        } else {
            headers.put("pId", "");
        }
        if (!TextUtils.isEmpty(oaid)) {
            headers.put("pId1", oaid);
        } else {
            headers.put("pId1", "");
        }
        if (!TextUtils.isEmpty(androidId)) {
            headers.put("pId2", androidId);
        } else {
            headers.put("pId2", "");
        }
        if (!TextUtils.isEmpty(imei2)) {
            headers.put("pId3", imei2);
        } else {
            headers.put("pId3", "");
        }
        if (!TextUtils.isEmpty(did)) {
            headers.put("dId", did);
        } else {
            headers.put("dId", "");
        }
        if (!TextUtils.isEmpty(pkgName)) {
            headers.put("pkg", pkgName);
        } else {
            headers.put("pkg", "");
        }
        // 用户激活时间
        long activeDateMillis = SdkCore.getInstance().getServerActivateTime();
        // A zero activation time adds no activeDate. An entry put by an earlier call still stays
        // in the shared map.
        if (activeDateMillis != 0) {
            headers.put("activeDate", String.valueOf(activeDateMillis));
        }
    }

    /**
     * Refreshes device info, then returns the singleton's own map rather than a copy. Callers that
     * change it change what later calls see.
     */
    public HashMap<String, String> getHeaders(Context context) {
        putDeviceInfo(context, headers);
        return headers;
    }

    /**
     * With no adConfig, the device-derived id and the package version are used and the base URLs
     * stay as they are. With one, its values replace those defaults even when they are null.
     */
    public void applyHeaders(Context context, AdConfig adConfig) {
        com.linkin.common.net.HttpClient client = HttpUtils.getDefaultClient();
        String deviceId = DeviceUtil.getDeviceId(context);
        String appVersion = "";
        String channel = "";
        PackageInfo packageInfo = ApplicationUtils.getPackageInfo(context);
        if (packageInfo != null) {
            // For example, versionName 2.1 with versionCode 21 becomes "2.1(21)".
            appVersion = packageInfo.versionName + "(" + packageInfo.versionCode + ")";
        }

        String os = "android";
        // Joins the fields with dashes. For example, a device on SDK level 30 with release 11
        // gives Brand-Model-30-11.
        String deviceVersion = Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE;
        String osVersion = deviceVersion;
        String dvId = deviceId;

        String qbAppId = "";
        String userId = "";
        HashMap<String, String> extras = null;
        if (adConfig != null) {
            qbAppId = adConfig.getAppId();
            // These assignments are unconditional. A null from the config suppresses that header
            // below instead of falling back to the default.
            dvId = adConfig.getDeviceId();
            appVersion = adConfig.getAppVersion();
            channel = adConfig.getChannel();
            userId = adConfig.getUserId();
            extras = adConfig.getExtras();
            // In QA mode both bases point to the same QA host. Otherwise each gets its own
            // production host.
            cdnBaseUrl = adConfig.isQaMode() ? "https://qa.adsdk.example" : "https://sdk-api-cdn.adsdk.example";
            dataBaseUrl = adConfig.isQaMode() ? "https://qa.adsdk.example" : "https://ad-data-api.adsdk.example";
        }
        StringBuilder sb = new StringBuilder();

        // Each nullable value goes to the client, the map and the log text only when it is
        // non-null. Several values are sent under two names: deviceId/dvId, appVersion/av,
        // channel/ch, sdkVersion/sv, osType/os and osVersion/ov.
        if (dvId != null) {
            client.addHeader("deviceId", dvId);
            headers.put("deviceId", dvId);
            sb.append("deviceId = " + dvId);
        }

        if (appVersion != null) {
            client.addHeader("appVersion", appVersion);
            headers.put("appVersion", appVersion);
            sb.append(" appVersion = " + appVersion);
        }

        if (channel != null) {
            client.addHeader("channel", channel);
            headers.put("channel", channel);
            sb.append(" channel = " + channel);
        }

        client.addHeader("sdkVersion", "3.7.4(1)");
        headers.put("sdkVersion", "3.7.4(1)");
        sb.append(" sdkVersion = " + "3.7.4(1)");

        client.addHeader("osType", os);
        headers.put("osType", os);
        sb.append(" osType = " + os);

        client.addHeader("osVersion", osVersion);
        headers.put("osVersion", osVersion);
        sb.append(" osVersion = " + osVersion);

        if (userId != null) {
            client.addHeader("userId", userId);
            headers.put("userId", userId);
            sb.append(" userId = " + userId);
        }

        if (dvId != null) {
            client.addHeader("dvId", dvId);
            headers.put("dvId", dvId);
            sb.append(" dvId = " + dvId);
        }

        if (qbAppId != null) {
            client.addHeader("appId", qbAppId);
            headers.put("appId", qbAppId);
            sb.append(" appId = " + qbAppId);
        }

        if (appVersion != null) {
            client.addHeader("av", appVersion);
            headers.put("av", appVersion);
            sb.append(" av = " + appVersion);
        }

        client.addHeader("sv", "3.7.4(1)");
        headers.put("sv", "3.7.4(1)");
        sb.append(" sv = " + "3.7.4(1)");

        client.addHeader("os", os);
        headers.put("os", os);
        sb.append(" os = " + os);

        client.addHeader("ov", osVersion);
        headers.put("ov", osVersion);
        sb.append(" ov = " + osVersion);

        if (channel != null) {
            client.addHeader("ch", channel);
            headers.put("ch", channel);
            sb.append(" ch = " + channel);
        }

        //外部追加
        if (extras != null && !extras.isEmpty()) {
            for (String key : extras.keySet()) {
                client.addHeader(key, extras.get(key));
            }
        }
        //是否是升级用户
        String isUpgradeUserStr = getUpgradeStatus(context);
        headers.put("isUpgradeUser", isUpgradeUserStr);
        client.addHeader("isUpgradeUser", isUpgradeUserStr);
        sb.append(" isUpgradeUser = " + isUpgradeUserStr);

        //用户生命周期
        headers.put("userCycleType", "1");
        client.addHeader("userCycleType", "1");
        sb.append(" userCycleType = 1");
        //用户创建时间
        String userCreateTime = DeviceUtils.getFirstInstallDate(context);
        headers.put("userCreateTime", userCreateTime);
        client.addHeader("userCreateTime", userCreateTime);
        if (QBAdLog.isDebug()) {
            QBAdLog.d("http请求头信息 = " + sb.toString());
        }

        // Logging on the shared client is switched off whether or not QBAdLog debug mode is on.
        client.setLogEnabled(false);
    }

    /**
     * Production bases are the defaults until applyHeaders sees a config in QA mode.
     */
    private ApiConfig() {
        headers = new HashMap<>();
        cdnBaseUrl = "https://sdk-api-cdn.adsdk.example";
        dataBaseUrl = "https://ad-data-api.adsdk.example";
    }

    /**
     * Holder idiom: class loading creates the instance the first time getInstance touches this
     * class, and the JVM makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static ApiConfig INSTANCE = new ApiConfig();
    }

    public static ApiConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getCdnBaseUrl() {
        // Rewrites the stored base on every call rather than storing the rewritten result.
        return http.BackendUrl.rewrite(cdnBaseUrl);
    }

    public String getEventUploadUrl() {
        // The path is appended after the rewrite, so only the base goes through it.
        return http.BackendUrl.rewrite(dataBaseUrl) + "/sdkdata/api/event/up";
    }
}
