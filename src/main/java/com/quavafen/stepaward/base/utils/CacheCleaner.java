/*
 * Empties every key in the private preferences file of the given name; apply writes the cleared
 * file in the background.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;

/** Clears a named cache: the SharedPreferences file of that name. */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void clear(Context context, String name) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
