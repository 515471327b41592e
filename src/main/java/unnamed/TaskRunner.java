package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread ({@link #runAsync}) or on a background thread ({@link #runOnIo}). */
public final class TaskRunner {
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private TaskRunner() {
    }

    /** Posts the task to the main thread. */
    public static void runAsync(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void runOnIo(Runnable task) {
        IO.execute(task);
    }
}
