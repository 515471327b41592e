/* Stand-in for the ad SDK's log switch (LogUtils): keeps whether the SDK logs. */
package com.xm.ark.base.utils.log;

public final class LogUtils {
    private LogUtils() {
    }

    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
