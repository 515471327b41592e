/*
 * Logging helper that tags each line with "FileDownloader." followed by the simple name of the
 * given class, or of the given object's class. WARN and ERROR lines always print, while VERBOSE,
 * DEBUG and INFO print only when debugEnabled is set. Every public method ends in printLog, which
 * formats the message with FormatUtils.formatString.
 */
package unnamed;

import android.util.Log;

public class FileDownloadLogger {
    public static boolean debugEnabled = false;

    public static void errorWithThrowable(Object page, Throwable throwable, String msg, Object... msgFormatArgs) {
        printLog(Log.ERROR, page, throwable, msg, msgFormatArgs);
    }

    public static void info(Object page, String msg, Object... msgFormatArgs) {
        logAt(Log.INFO, page, msg, msgFormatArgs);
    }

    private static void printLog(int priority, Object page, Throwable throwable, String msg, Object... msgFormatArgs) {
        boolean alwaysLogged = false;
        // Android priorities rise from VERBOSE 2 through DEBUG 3, INFO 4 and WARN 5 to ERROR 6, so
        // only warn and error calls pass this test.
        if (priority >= Log.WARN) {
            alwaysLogged = true;
        }
        if (alwaysLogged || debugEnabled) {
            Log.println(priority, getTag(page), FormatUtils.formatString(msg, msgFormatArgs));
            if (throwable != null) {
                // The stack trace goes to standard error through printStackTrace, not through Log
                // under the tag.
                throwable.printStackTrace();
            }
        }
    }

    private static void logAt(int priority, Object page, String msg, Object... msgFormatArgs) {
        printLog(priority, page, null, msg, msgFormatArgs);
    }

    public static void error(Object page, String msg, Object... msgFormatArgs) {
        logAt(Log.ERROR, page, msg, msgFormatArgs);
    }

    public static void verbose(Object page, String msg, Object... msgFormatArgs) {
        logAt(Log.VERBOSE, page, msg, msgFormatArgs);
    }

    private static String getTag(Object page) {
        // A Class is used directly, so both MyTask.class and a MyTask instance give
        // "FileDownloader.MyTask". A null page throws because getClass is called on it.
        Class clazz = page instanceof Class ? (Class) page : page.getClass();
        return "FileDownloader." + clazz.getSimpleName();
    }

    public static void warn(Object page, String msg, Object... msgFormatArgs) {
        logAt(Log.WARN, page, msg, msgFormatArgs);
    }

    public static void debug(Object page, String msg, Object... msgFormatArgs) {
        logAt(Log.DEBUG, page, msg, msgFormatArgs);
    }
}
