/*
 * Holds one process-wide cached thread pool; both methods hand out or feed that same pool, so work
 * sent from anywhere shares its threads.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's shared pool for background work. */
public final class CommonCachedExecutors {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getInstance() {
        return EXECUTOR;
    }

    public static void runInThread(Runnable task) {
        EXECUTOR.execute(task);
    }
}
