/*
 * Provides one shared single-thread executor, with a thread named "qb-report", that runs report
 * tasks one at a time in submission order; both getters return it.
 */
package com.qb.report.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上报后台线程
 */
public class ReportExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qb-report");
        // A daemon thread does not keep the JVM alive on its own.
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService getInstance() {
        return executor;
    }
}
