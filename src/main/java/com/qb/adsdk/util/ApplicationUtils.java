/*
 * Reads this app's own package info with no flags, returning null instead of throwing on any
 * failure.
 */
package com.qb.adsdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ApplicationUtils {
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
