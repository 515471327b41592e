/*
 * Stores permission switches as booleans in the private preferences file permission_prefs. keyOf
 * turns a permission id into the key that PermissionStateChecker reads. getInstance builds a new
 * wrapper on every call, but all wrappers share the same file, so a value put through one is seen
 * by the others.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The permission switches the user confirmed, kept in the app's preferences. */
public class PermissionPrefs {
    private final SharedPreferences prefs;

    private PermissionPrefs(Context context) {
        // The application context keeps an Activity that is passed in from being held by the
        // wrapper.
        prefs = context.getApplicationContext().getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
    }

    public static PermissionPrefs getInstance(Context context) {
        return new PermissionPrefs(context);
    }

    /** The key that unnamed.AutoPermissionHelper.setPermissionSwitch writes for permission {@code id}. */
    public static String keyOf(int id) {
        switch (id) {
            case 1: return "float_window_permission";
            case 3: return "cm_permission_auto_start";
            case 100: return "start_bg_activity";
            case 31: return "write_system_setting";
            case 32: return "screen_lock_display";
            // Ids without a named key get a generated one; for example, 2 gives permission_2.
            default: return "permission_" + id;
        }
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while getBoolean sees the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
