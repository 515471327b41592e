/*
 * Runs tasks on one HandlerThread named "tool-thread", so posted work executes one task at a time,
 * in the order it was posted.
 */
package com.xmiles.tool.utils;

import android.os.Handler;
import android.os.HandlerThread;

/** Runs work off the main thread, on one background thread. */
public final class ThreadUtils {
    private static Handler handler;

    private ThreadUtils() {
    }

    /**
     * Created once under the class lock and never quit, so the thread lives for the rest of the
     * process and a slow task delays every later one.
     */
    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("tool-thread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }
}
