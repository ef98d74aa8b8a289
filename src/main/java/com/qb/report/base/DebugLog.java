/*
 * Static front for a single report logger; isEnabled lets callers skip building messages, and both
 * info and log write at info level.
 */
package com.qb.report.base;

import com.qb.report.base.logging.LoggerFactory;

/**
 * 上报库调试日志，{} 占位
 */
public class DebugLog {
    /**
     * Created once when the class loads, with the report tag and this class's name.
     */
    private static final LoggerFactory.Logger2 logger = LoggerFactory.getLogger("QBReport", DebugLog.class.getName());

    public static boolean isEnabled() {
        return logger.isEnabled();
    }

    public static void info(String format, Object... args) {
        logger.info(format, args);
    }

    public static void log(String format, Object... args) {
        logger.info(format, args);
    }

    public static void error(Exception e, String msg) {
        logger.error(e, msg);
    }
}
