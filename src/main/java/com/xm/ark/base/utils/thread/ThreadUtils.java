package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务
 */
public class ThreadUtils {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }
}
