/*
 * Writes a message to the debug log under the caller's tag.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Log;

public final class DebugLogger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
