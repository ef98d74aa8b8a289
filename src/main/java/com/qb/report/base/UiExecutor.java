/*
 * Posts a runnable to run on the main thread after the given delay, through one shared Handler.
 */
package com.qb.report.base;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时执行
 */
public class UiExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
