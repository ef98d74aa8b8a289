/*
 * Returns the fixed placeholder MAC string for any context, without reading the hardware.
 */
package com.qb.report.base;

import android.content.Context;

public class DeviceInfo {
    /**
     * Android 6 起应用取不到真实 MAC，系统固定返回此值
     */
    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }
}
