/*
 * Stores integers in one named SharedPreferences file, opened through RomPermissionManager's
 * context on every access. The one stored value with logic is a counter that incrementCounter
 * reads and writes back plus one. getInt and putInt give raw access by key, and getInt returns the
 * caller's default when the key is absent.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xmiles.step_xmiles.StringDecoder;

public class PrefsStore {
    public final static String prefsName = StringDecoder.decode("");

    private static final String prefKey1 = StringDecoder.decode("");
    private static final String prefKey2 = StringDecoder.decode("");

    private static final String prefKey3 = StringDecoder.decode("");
    private static final String prefKey4 = StringDecoder.decode("");
    private static final String prefKey5 = StringDecoder.decode("");

    private static final String counterKey = StringDecoder.decode("");

    private static final String prefKey6 = StringDecoder.decode("");
    private static final String prefKey7 = StringDecoder.decode("");
    private static final String prefKey8 = StringDecoder.decode("");
    private static final String prefKey9 = StringDecoder.decode("");
    private static final String prefKey10 = StringDecoder.decode("");
    private static final String prefKey11 = StringDecoder.decode("");
    private static final String prefKey12 = StringDecoder.decode("");

    private static final String prefKey13 = StringDecoder.decode("");
    private static final String prefKey14 = StringDecoder.decode("");
    private static final String prefKey15 = StringDecoder.decode("");
    private static final String prefKey16 = StringDecoder.decode("");
    private static final String prefKey17 = StringDecoder.decode("");

    private static SharedPreferences getPreferences() {
        // MODE_MULTI_PROCESS asks the system to reload the file when other processes of the app
        // may have written it; the context must be set before any call.
        return RomPermissionManager.getInstance().getContext().getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
    }

    public static void incrementCounter() {
        final int counter = getCounter();
        // A counter never written reads as 0, so the first increment stores 1.
        putInt(counterKey, counter + 1);
    }

    public static void putInt(final String key, final int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following getInt already sees the new value.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getCounter() {
        return getInt(counterKey, 0);
    }

    public static int getInt(final String key, final int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }
}
