/*
 * Posts, delays and cancels work on the main thread through one shared Handler bound to the main
 * Looper.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable task) {
        UI_HANDLER.post(task);
    }

    public static void runInUIThreadDelayed(Runnable task, long delayMillis) {
        UI_HANDLER.postDelayed(task, delayMillis);
    }

    public static void removeFromUiThread(Runnable task) {
        // Cancels only pending posts of this same Runnable instance.
        UI_HANDLER.removeCallbacks(task);
    }
}
