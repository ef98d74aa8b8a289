/*
 * Sends debug, info and warning messages to Android Log only while a static, package-wide flag is
 * on; it stays off until setEnabled(true).
 */
package com.qb.report.truetime;

import android.util.Log;

class TrueTimeLog {
    private static boolean enabled;

    static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    static void warn(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    static void setEnabled(boolean enabled) {
        TrueTimeLog.enabled = enabled;
    }
}
