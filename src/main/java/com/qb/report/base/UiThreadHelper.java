/*
 * Forwards each call unchanged to UiExecutor.postDelayed.
 */
package com.qb.report.base;

/**
 * 同 UiExecutor
 */
public class UiThreadHelper {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        UiExecutor.postDelayed(runnable, delayMillis);
    }
}
