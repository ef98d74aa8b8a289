package com.common.android.library_common.util_ui;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 安装信息：是否覆盖安装（升级用户）及首次安装时间，作为请求头的值。
 */
public class InstallInfoHelper {

    public static String isUpgradeUser(Context context) {
        PackageInfo info = getPackageInfo(context);
        // "true" only when the app was updated after its first install; also "false" when package
        // info is unavailable.
        return String.valueOf(info != null && info.lastUpdateTime > info.firstInstallTime);
    }

    public static String getInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Milliseconds since the epoch as text, or an empty string when package info is
        // unavailable.
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
