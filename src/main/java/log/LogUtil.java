/*
 * Gates Android logging on one process-wide level, skipping messages below it.
 */
package log;

import android.util.Log;

/**
 * 日志工具，低于设置级别的日志不输出
 */
public class LogUtil {

    /**
     * Starts at DEBUG, so both methods print; setLevel(Log.ERROR) silences debug only.
     */
    private static int level = Log.DEBUG;

    public static void setLevel(int androidLogLevel) {
        level = androidLogLevel;
    }

    public static void debug(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void logThrowable(String tag, String msg, Throwable t) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg, t);
        }
    }
}
