package com.qb.report;

import android.util.Log;

/**
 * Writes an error message and its stack trace to logcat under a single tag.
 */
public class ReportLogger {
    public static void logError(Exception e, String msg) {
        Log.e("QBReport", msg, e);
    }
}
