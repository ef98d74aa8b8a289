/*
 * Installs a process-wide uncaught-exception handler that logs the crash, queues an error report
 * and flushes pending reports right away, then passes the exception to whatever default handler
 * was set before.
 */
package com.qb.adsdk;

import android.content.Context;

import com.qb.adsdk.filter.QBAdLog;

/**
 * 异常捕获：记录未捕获异常并立即上报，再交给原来的处理器
 */
public class CrashReporter {

    public void install(Context context, AdConfig config) {
        // The previous handler is captured at install time, so installing twice chains this
        // reporter twice and each crash is reported twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            try {
                QBAdLog.e(e, "CrashReporter#uncaughtException: thread {}", thread.getName());
                EventReporter.getInstance().reportError(StatusCodes.CODE_10001, -1, String.valueOf(e));
                EventReporter.getInstance().flush();
            } catch (Throwable ignored) {
            }
            // With no earlier default handler, the exception ends here after being reported.
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
