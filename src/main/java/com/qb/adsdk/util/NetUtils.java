/*
 * Classifies the active network as wifi, mobile, other or none and records the result under the
 * "net" key of the SdkCore extras map.
 */
package com.qb.adsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.qb.adsdk.SdkCore;

public class NetUtils {
    /**
     * 计算当前网络类型，放入 SDK extras（随请求上报）
     */
    public static void calc(Context context) {
        String type = "none";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc != null) {
                // Wi-Fi is checked first, so a network that reports both transports counts as
                // wifi.
                type = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                        : nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "mobile" : "other";
            }
        } catch (Exception ignored) {
        }
        // Runs even after an exception, so a failed lookup, for example one blocked by a missing
        // permission, still records "none".
        SdkCore.getInstance().getExtras().put("net", type);
    }
}
