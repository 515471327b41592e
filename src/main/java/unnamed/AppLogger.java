/*
 * Static logging front end over android.util.Log that formats a message with its arguments and
 * writes it at the given priority under one fixed tag. debug output needs debugEnabled, while
 * warn, info, error and logThrowable depend only on logEnabled. Both flags are volatile, so a
 * change made on one thread is seen by callers on others.
 */
package unnamed;

import android.util.Log;

public final class AppLogger {
    private static volatile boolean debugEnabled = false;
    private static volatile boolean logEnabled = true;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logThrowable(Throwable throwable) {
        logInternal(Log.ERROR, throwable, null, new Object[0]);
    }

    public static void debug(String message, Object... args) {
        if (debugEnabled) {
            logInternal(Log.DEBUG, null, message, args);
        }
    }

    private static void logInternal(int level, Throwable throwable, String message, Object... args) {
        if (!logEnabled) {
            return;
        }
        // The format runs only when arguments are given, so a message with a literal percent sign
        // and no arguments is logged as is.
        if (args.length > 0) {
            message = String.format(message, args);
        }
        if (throwable != null) {
            // With no message of its own, the throwable's message is used and then combined with
            // its stack trace.
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("", message, Log.getStackTraceString(throwable));
        }
        Log.println(level, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
    }

    public static void warn(String message, Object... args) {
        logInternal(Log.WARN, null, message, args);
    }

    public static void info(String message, Object... args) {
        logInternal(Log.INFO, null, message, args);
    }

    public static void error(String message, Object... args) {
        logInternal(Log.ERROR, null, message, args);
    }
}
