/*
 * Reads two facts about the host app from the package manager and turns each into a display string
 * that falls back to empty when the data is missing.
 */
package com.qb.adsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceUtils {
    public static String getFirstInstallDate(Context context) {
        PackageInfo info = context == null ? null : ApplicationUtils.getPackageInfo(context);
        if (info == null) {
            return "";
        }
        // Formatted in the device's default time zone with a fixed pattern, which gives a
        // 19-character local timestamp.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(info.firstInstallTime));
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }
}
