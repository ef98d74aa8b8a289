/*
 * Reports the network type, screen resolution and carrier name as plain strings, each with a
 * fallback instead of null.
 */
package com.qb.report.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class NetworkUtils {
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc == null) {
                return "NONE";
            }
            // Wi-Fi wins over cellular when both transports are present; any exception, such as
            // one from a missing permission, gives "NONE".
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "MOBILE";
            }
            return "OTHER";
        } catch (Exception e) {
            return "NONE";
        }
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Joins the pixel width and height with "*", for example "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // Empty when there is no TelephonyManager or no operator name.
        return name == null ? "" : name;
    }
}
