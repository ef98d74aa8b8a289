package com.qb.adsdk.filter;

import android.util.Log;

import com.qb.report.base.logging.MessageFormatter;

/**
 * SDK 日志，{} 占位
 */
public class QBAdLog {
    private static final String TAG = "QBAdSdk";
    private static boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String format, Object... args) {
        if (debug) Log.d(TAG, MessageFormatter.format(format, args));
    }

    public static void w(String format, Object... args) {
        Log.w(TAG, MessageFormatter.format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, MessageFormatter.format(format, args));
    }

    public static void e(Throwable t, String format, Object... args) {
        Log.e(TAG, MessageFormatter.format(format, args), t);
    }
}
