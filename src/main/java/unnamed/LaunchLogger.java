/*
 * Logs at info level, with the step and the detail joined by a single space.
 */
package unnamed;

import android.util.Log;

/** The start-up log: each step's two texts under the tag "LaunchLogger". */
public final class LaunchLogger {
    private LaunchLogger() {
    }

    public static void log(String step, String detail) {
        Log.i("LaunchLogger", step + " " + detail);
    }
}
