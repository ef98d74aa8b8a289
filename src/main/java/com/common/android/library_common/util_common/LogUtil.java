/*
 * Static logging helpers that print a tag followed by the message to standard output, but only
 * when a fixed tag is in the enabled list. The static block adds exactly that tag, so output is
 * on. Every alias funnels into printLog, while printError writes to standard error with no check.
 */
package com.common.android.library_common.util_common;

import java.util.ArrayList;
import java.util.List;

public class LogUtil {

    private static final String TAG_DEBUG = "【MAX】";
    private static final String TAG_INFO = "ANN.WU  ";
    private static final String ENABLED_TAG = "XqWEjstgaOMDAIY/OgLhejry";
    private static final List<String> enabledTags = new ArrayList<>();

    static {
        enabledTags.add(ENABLED_TAG);
    }

    private LogUtil() {
        throw new UnsupportedOperationException("工具类无法通过new 创建");
    }

    public static void printLog(String tag, String msg) {
        try {
            // Any exception while printing is swallowed, so logging never fails the caller.
            if (enabledTags.contains(ENABLED_TAG)) {
                System.out.println(tag + msg);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Null objects are skipped rather than printed.
     */
    public static void logObject(Object o) {
        if (o != null) {
            logDebug(o.toString());
        }
    }

    public static void logDebug(String msg) {
        printLog(TAG_DEBUG, msg);
    }

    public static void printError(String msg) {
        System.err.println(msg);
    }

    public static void logInfo(String msg) {
        printLog(TAG_INFO, msg);
    }

    public static void log(String msg) {
        logInfo(msg);
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void d(String msg) {
        logDebug(msg);
    }
}
