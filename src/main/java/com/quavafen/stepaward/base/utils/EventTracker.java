/*
 * Logs an event at info level as one line: event, page and action separated by spaces, then
 * key=value. Null parts print as "null".
 */
package com.quavafen.stepaward.base.utils;

import android.util.Log;

/** The app's analytics events: written to the log (their upload is an outside service). */
public final class EventTracker {
    public static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void trackEvent(String event, String page, String action, String key, String value) {
        Log.i(TAG, event + " " + page + " " + action + " " + key + "=" + value);
    }
}
