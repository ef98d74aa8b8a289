/*
 * Lazily builds one shared thread pool for blocking work and returns it to every caller of
 * getIoExecutor. The pool keeps no core threads, has no upper thread limit and drops threads idle
 * for 60 seconds. Its SynchronousQueue stores no tasks, so each submitted task either goes to an
 * idle thread or starts a new one.
 */
package com.melnetec.superclean.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IoExecutors {
    private static ExecutorService executor;

    public static ExecutorService getIoExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                    new SynchronousQueue<>(),
                    new IoThreadFactory()
            );
        }
        return executor;
    }

    private static final class IoThreadFactory implements ThreadFactory {
        private final ThreadGroup threadGroup;
        private final AtomicInteger threadCount = new AtomicInteger(1);
        private final String namePrefix;

        IoThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            this.threadGroup =
                    (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "fc-io-pool-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named fc-io-pool-thread-1, -2 and so on, and a stack size of 0 lets the
            // VM choose. The next lines force non-daemon, normal-priority threads whatever the
            // creating thread was.
            Thread t = new Thread(threadGroup, r, namePrefix + threadCount.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
