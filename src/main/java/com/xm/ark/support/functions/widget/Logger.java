/*
 * Forwards debug messages to Log.d with the caller's tag.
 */
package com.xm.ark.support.functions.widget;

import android.util.Log;

/** The widget part's debug log. */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
