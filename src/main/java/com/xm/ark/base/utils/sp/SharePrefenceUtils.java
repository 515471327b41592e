/*
 * Wraps one private SharedPreferences file. Each put writes through apply, and each get returns a
 * default instead of throwing when the key is absent or holds another type.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/** The SharedPreferences file of the given name. */
public class SharePrefenceUtils {
    private final SharedPreferences prefs;

    public SharePrefenceUtils(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after already sees the value.
        prefs.edit().putInt(key, value).apply();
    }

    /** The int under the key, 0 if none (or if the key holds another type: several files' names are hidden strings). */
    public int getInt(String key) {
        try {
            // A key stored as a String makes getInt throw ClassCastException, which is caught here
            // and turned into 0.
            return prefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    /** The string under the key, "" if none (or if the key holds another type: several files' names are hidden strings). */
    public String getString(String key) {
        try {
            return prefs.getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The boolean under the key, the default if none (or if the key holds another type). */
    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The long under the key, 0 if none (or if the key holds another type). */
    public long getLong(String key) {
        // A stored 0 and a missing key both read as 0, so callers cannot tell the two apart.
        try {
            return prefs.getLong(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }
}
