/*
 * A shared singleton that writes each message to Logcat at debug level under the given tag.
 */
package unnamed;

import android.util.Log;

public final class DebugLog {
    private static final DebugLog INSTANCE = new DebugLog();

    public static DebugLog getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
