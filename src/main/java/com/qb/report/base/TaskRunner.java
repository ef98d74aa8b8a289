/*
 * Runs background tasks on a shared cached thread pool, which starts threads as needed and reuses
 * idle ones.
 */
package com.qb.report.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务
 */
public class TaskRunner {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
