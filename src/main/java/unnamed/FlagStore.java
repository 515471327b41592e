/*
 * Writes boolean flags to the private preferences file. apply() saves asynchronously, so the value
 * is visible in memory at once but may reach disk later.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Flags kept in the app's SharedPreferences file {@link #PREFS_NAME}. */
public final class FlagStore {
    public static final String PREFS_NAME = "flag_store";

    private FlagStore() {
    }

    public static void putFlag(String key, boolean value) {
        Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
