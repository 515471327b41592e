package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs runnables on the main thread through one Handler bound to the main looper when the class
 * loads; post is a postDelayed with zero delay.
 */
public class MainThreadPoster {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
