/*
 * info and debug pass the message with the fixed tag "IMLog :" to logLine and logTagged
 * respectively.
 */
package unnamed;

public class ImLogger {
    public static void info(String msg) {
        logLine("IMLog :", msg);
    }

    public static void logLine(String tag, String msg) {
    }

    public static void debug(String msg) {
        logTagged("IMLog :", msg);
    }

    public static void logTagged(String tag, String msg) {
    }

    public static void logEvent(String eventName, String extra) {
    }
}
