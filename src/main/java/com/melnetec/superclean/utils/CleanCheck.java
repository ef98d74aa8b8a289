/*
 * Decides whether each cleaning feature may run again by comparing the current wall-clock time
 * with that feature's last stored clean time against a shared two-minute cooldown. Battery,
 * network speed, red packet and temperature times are read directly from the "sugarBean"
 * preferences, while APK file, big file, boost and phone times come through StorageUtils2 from the
 * "pref_clean" file. A timestamp that was never written reads as 0, so that feature is due at
 * once.
 */
package com.melnetec.superclean.utils;

import android.content.Context;

import com.common.android.library_common.util_common.PrefsHelper;

public class CleanCheck {

    /**
     * 2 * 60 * 1000 = 120000 ms. The comparison is strict: a clean stored at time t becomes due at
     * t + 120001, not at t + 120000.
     */
    public static final long COOLDOWN_MILLIS = 2 * 60 * 1000;

    public static boolean isBatteryCleanDue(Context context) {
        PrefsHelper prefsHelper = new PrefsHelper(context, "sugarBean");
        long lastCleanTime = prefsHelper.getLong("clean_time_battery", 0);
        return System.currentTimeMillis() - lastCleanTime > COOLDOWN_MILLIS;
    }

    public static boolean isNetSpeedCleanDue(Context context) {
        PrefsHelper prefsHelper = new PrefsHelper(context, "sugarBean");
        long lastCleanTime = prefsHelper.getLong("clean_time_net_speed", 0);
        return System.currentTimeMillis() - lastCleanTime > COOLDOWN_MILLIS;
    }

    public static boolean isRedPacketCleanDue(Context context) {
        PrefsHelper prefsHelper = new PrefsHelper(context, "sugarBean");
        long lastCleanTime = prefsHelper.getLong("clean_time_red_packet", 0);
        return System.currentTimeMillis() - lastCleanTime > COOLDOWN_MILLIS;
    }

    public static boolean isTemperatureCleanDue(Context context) {
        PrefsHelper prefsHelper = new PrefsHelper(context, "sugarBean");
        long lastCleanTime = prefsHelper.getLong("clean_time_temperature", 0);
        return System.currentTimeMillis() - lastCleanTime > COOLDOWN_MILLIS;
    }

    public static boolean isApkFileCleanDue(Context context) {
        return System.currentTimeMillis() - StorageUtils2.getApkFileCleanTime(context) > COOLDOWN_MILLIS;
    }

    public static boolean isBigFileCleanDue(Context context) {
        return System.currentTimeMillis() - StorageUtils2.getBigFileCleanTime(context) > COOLDOWN_MILLIS;
    }

    public static boolean isBoostCleanDue(Context context) {
        return System.currentTimeMillis() - StorageUtils2.getBoostCleanTime(context) > COOLDOWN_MILLIS;
    }

    public static boolean isPhoneCleanDue(Context context) {
        return System.currentTimeMillis() - StorageUtils2.getPhoneCleanTime(context) > COOLDOWN_MILLIS;
    }

    /**
     * Alias of isBatteryCleanDue; the two always give the same answer.
     */
    public static boolean isBatteryNeedSave(Context context) {
        return isBatteryCleanDue(context);
    }

    /**
     * Alias of isPhoneCleanDue.
     */
    public static boolean isCleanTimeOk(Context context) {
        return isPhoneCleanDue(context);
    }
}
