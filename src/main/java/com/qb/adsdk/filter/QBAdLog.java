/*
 * Logs under one tag, formatting {} placeholders with MessageFormatter. Only d is gated by the
 * debug flag, which is read from SdkCore on every call. w and e always log, and the Throwable
 * variant attaches the stack trace.
 */
package com.qb.adsdk.filter;

import android.util.Log;

import com.qb.adsdk.SdkCore;
import com.qb.report.base.logging.MessageFormatter;

/**
 * SDK 日志，{} 占位
 */
public class QBAdLog {
    private static final String TAG = "QBAdSdk";
    /**
     * 跟随 AdConfig.debug
     */
    public static boolean isDebug() {
        return SdkCore.getInstance().isDebug();
    }

    public static void d(String format, Object... args) {
        if (isDebug()) Log.d(TAG, MessageFormatter.format(format, args));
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
