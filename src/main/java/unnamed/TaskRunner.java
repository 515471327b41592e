/*
 * Static dispatch to two executors of the ark base library, with no return value and no result
 * callback.
 */
package unnamed;

import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

/** Runs work on the main thread ({@link #runAsync}) or on a background thread ({@link #runOnIo}). */
public final class TaskRunner {
    private TaskRunner() {
    }

    /** Posts the task to the main thread. */
    public static void runAsync(Runnable task) {
        ThreadUtils.runInUIThread(task);
    }

    public static void runOnIo(Runnable task) {
        // Returns without waiting for the task, so any result must be passed on by the task
        // itself.
        CommonCachedExecutors.runInThread(task);
    }
}
