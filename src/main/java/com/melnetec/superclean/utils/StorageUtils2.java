/*
 * Reads and writes cleaning statistics and timestamps in the "pref_clean" preference file through
 * PrefsHelper, opening a new helper on each call. Sizes and times are stored as long, the boost
 * percent and app count as int, the rubbish percent as float and the boost flag as boolean, so a
 * reader must use the getter type that matches the writer. The set...Time methods stamp
 * System.currentTimeMillis(), which CleanCheck later compares with its cooldown. Missing keys read
 * as 0 or false, except for the percent helpers' own defaults.
 */
package com.melnetec.superclean.utils;

import android.content.Context;

import com.common.android.library_common.util_common.PrefsHelper;

public class StorageUtils2 {


    /**
     * 添加某次的总垃圾size到sp中，同时记录本次清理的size
     */
    public static void addTotalCleanSize(Context context, long value) {
        //通过得到存值进行重新赋值
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Read, add, write: with 500 stored and a value of 200, the total becomes 700. The
        // current-run size below is overwritten with 200, not added to.
        long totalCleanRubbish = mPrefsHelper.getLong(CleanPrefKeys.KEY_TOTAL_CLEAN_RUBBISH, 0);
        mPrefsHelper.put(CleanPrefKeys.KEY_TOTAL_CLEAN_RUBBISH, totalCleanRubbish + value);
        //同时设置本次运行清理的size
        setPhoneCleanSize(context, value);
    }


    /**
     * 百分比在存值(默认0.9)基础上增加0.1
     */
    public static void addCleanPercentStep(Context context) {
        //通过得到存值进行重新赋值
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // This is float addition, so repeated steps may drift slightly from exact tenths.
        float totalCleanRubbishPercent = mPrefsHelper.getFloat(CleanPrefKeys.KEY_TOTAL_CLEAN_RUBBISH_PERCENT, 0.9f);
        mPrefsHelper.put(CleanPrefKeys.KEY_TOTAL_CLEAN_RUBBISH_PERCENT, totalCleanRubbishPercent + 0.1f);
    }


    /**
     * 得到垃圾的总size
     */
    public static long getTotalCleanSize(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_TOTAL_CLEAN_RUBBISH, 0);
    }

    /**
     * 得到存储的百分比数，默认1
     */
    public static float getCleanPercent(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        return mPrefsHelper.getFloat(CleanPrefKeys.KEY_TOTAL_CLEAN_RUBBISH_PERCENT, 1f);
    }


    /**
     * 得到APK安装包缓存清理size
     */
    public static long getApkFileCleanSize(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Returns the last value stored by setApkFileCleanSize; that value is replaced on each
        // write, never summed.
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_CURRENT_PHONE_APK_FILE_CLEAN_SIZE, 0);
    }

    /**
     * 得到大文件缓存清理size
     */
    public static long getBigFileCleanSize(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_CURRENT_PHONE_BIG_FILE_CLEAN_SIZE, 0);
    }

    /**
     * 得到所有的垃圾清理size
     */
    public static long getPhoneCleanSize(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Holds the single value last passed to setPhoneCleanSize or addTotalCleanSize, not the
        // running total, which getTotalCleanSize returns.
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_CURRENT_PHONE_CLEAN_SIZE, 0);
    }

    /**
     * 一键加速是否有过清理
     */
    public static boolean isPhoneBoostClean(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // False until setPhoneBoostClean writes it; recordBoost sets it to true.
        return mPrefsHelper.getBoolean(CleanPrefKeys.KEY_PHONE_BOOST_IS_CLEAN, false);
    }

    /**
     * 得到APK安装包文件缓存清理时间
     */
    public static long getApkFileCleanTime(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Reads 0 until setApkFileCleanTime runs, which makes CleanCheck.isApkFileCleanDue true
        // immediately.
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_PHONE_APK_FILE_CLEAN_TIME, 0);
    }

    /**
     * 得到大文件缓存清理时间
     */
    public static long getBigFileCleanTime(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_PHONE_BIG_FILE_CLEAN_TIME, 0);
    }

    /**
     * 得到一键加速清理所有app的进程个数
     */
    public static int getBoostCleanAppSize(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Read as int, matching setBoostCleanAppSize; 0 when never set.
        return mPrefsHelper.getInt(CleanPrefKeys.KEY_PHONE_BOOST_CLEAN_APP_SIZE, 0);
    }

    /**
     * 得到一键加速清理app进程时的时间
     */
    public static long getBoostCleanTime(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Milliseconds since the epoch from setBoostCleanTime, compared against the cooldown by
        // CleanCheck.isBoostCleanDue.
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_PHONE_BOOST_CLEAN_TIME, 0);
    }

    /**
     * 得到手机清洁缓存文件的时间
     */
    public static long getPhoneCleanTime(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Written by setPhoneCleanTime and read by CleanCheck.isPhoneCleanDue and its alias
        // isCleanTimeOk.
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_PHONE_CLEAN_TIME, 0);
    }

    /**
     * 得到一键加速存储的百分比
     */
    public static int getBoostUpPercent(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Stored as int, so fractional percentages cannot be kept.
        return mPrefsHelper.getInt(CleanPrefKeys.KEY_PHONE_BOOST_UP_PERCENT, 0);
    }

    /**
     * 得到待清理的总size
     */
    public static long getWaitCleanSize(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Read as long, matching setWaitCleanSize; 0 when never set.
        return mPrefsHelper.getLong(CleanPrefKeys.KEY_WAIT_PHONE_CLEAN_SIZE, 0);
    }

    /**
     * 设置当前的APK安装包的清理size
     */
    public static void setApkFileCleanSize(Context context, long value) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        mPrefsHelper.put(CleanPrefKeys.KEY_CURRENT_PHONE_APK_FILE_CLEAN_SIZE, value);
    }

    /**
     * 设置当前的的大文件清理的size
     */
    public static void setBigFileCleanSize(Context context, long value) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        mPrefsHelper.put(CleanPrefKeys.KEY_CURRENT_PHONE_BIG_FILE_CLEAN_SIZE, value);
    }


    /**
     * 设置当前的总的缓存清理的size
     */
    public static void setPhoneCleanSize(Context context, long value) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Replaces the current-run size; addTotalCleanSize also calls this with the same value it
        // adds to the total.
        mPrefsHelper.put(CleanPrefKeys.KEY_CURRENT_PHONE_CLEAN_SIZE, value);
    }


    /**
     * 设置一键加速是否清理过
     */
    public static void setPhoneBoostClean(Context context, boolean isClean) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        mPrefsHelper.put(CleanPrefKeys.KEY_PHONE_BOOST_IS_CLEAN, isClean);
    }

    /**
     * 设置APK安装包清理时间
     */
    public static void setApkFileCleanTime(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Stamps the current wall-clock time, which restarts the two-minute cooldown in
        // CleanCheck.isApkFileCleanDue.
        mPrefsHelper.put(CleanPrefKeys.KEY_PHONE_APK_FILE_CLEAN_TIME, System.currentTimeMillis());
    }

    /**
     * 设置大文件清理时间
     */
    public static void setBigFileCleanTime(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Same as the APK stamp, but for the big file cooldown.
        mPrefsHelper.put(CleanPrefKeys.KEY_PHONE_BIG_FILE_CLEAN_TIME, System.currentTimeMillis());
    }

    /**
     * 设置一键加速清理app个数
     */
    public static void setBoostCleanAppSize(Context context, int size) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        mPrefsHelper.put(CleanPrefKeys.KEY_PHONE_BOOST_CLEAN_APP_SIZE, size);
    }

    /**
     * 设置一键加速清理app进程的时间
     */
    public static void setBoostCleanTime(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Restarts the boost cooldown; recordBoost calls this together with setting the cleaned
        // flag.
        mPrefsHelper.put(CleanPrefKeys.KEY_PHONE_BOOST_CLEAN_TIME, System.currentTimeMillis());
    }

    /**
     * 设置手机所有缓存清理的时间
     */
    public static void setPhoneCleanTime(Context context) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Restarts the phone clean cooldown checked by CleanCheck.isPhoneCleanDue.
        mPrefsHelper.put(CleanPrefKeys.KEY_PHONE_CLEAN_TIME, System.currentTimeMillis());
    }

    /**
     * 设置一键加速的百分比
     */
    public static void setBoostUpPercent(Context context, int percent) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        // Stored as int under a key whose string value is upper case, so reads must go through
        // getBoostUpPercent or use that exact string.
        mPrefsHelper.put(CleanPrefKeys.KEY_PHONE_BOOST_UP_PERCENT, percent);
    }

    /**
     * 设置待清理的总size
     */
    public static void setWaitCleanSize(Context context, long size) {
        PrefsHelper mPrefsHelper = new PrefsHelper(context, CleanPrefKeys.PREF_CLEAN);    //传入sp的名字
        mPrefsHelper.put(CleanPrefKeys.KEY_WAIT_PHONE_CLEAN_SIZE, size);
    }

    /**
     * Alias returning the last single cleaned size, not the cumulative total.
     */
    public static long getCleanedSize(Context context) {
        return getPhoneCleanSize(context);
    }

    /**
     * Alias returning the cumulative size summed by addTotalCleanSize.
     */
    public static long getTotalCleanedSize(Context context) {
        return getTotalCleanSize(context);
    }

    /**
     * 累加总清理量并记下本次清理量
     */
    public static void saveCleanedSize(Context context, long value) {
        // Delegates entirely, so the total grows by value and the current size becomes value.
        addTotalCleanSize(context, value);
    }

    /**
     * 记下加速时间并标记已加速
     */
    public static void recordBoost(Context context) {
        // Timestamp first, then the flag; these are two separate writes to the same file.
        setBoostCleanTime(context);
        setPhoneBoostClean(context, true);
    }

    /**
     * 进入页面时已用的存储空间
     */
    public static long getStorageSize(Context context) {
        // The context argument is ignored; the value comes wholly from
        // FileSizeUtils.getUsedStorage.
        return FileSizeUtils.getUsedStorage();
    }

    /**
     * Returns the current wall-clock time in milliseconds; the context is unused and nothing is
     * stored.
     */
    public static long getStartTime(Context context) {
        return System.currentTimeMillis();
    }
}
