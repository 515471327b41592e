package unnamed;

import android.util.Log;

/** The start-up log. */
public final class LaunchLogger {
    private LaunchLogger() {
    }

    public static void log(String message, String tag) {
        Log.i(tag, message);
    }
}
