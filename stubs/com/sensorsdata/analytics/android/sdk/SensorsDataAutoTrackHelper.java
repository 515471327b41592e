/* Stand-in for SensorsData's analytics SDK (not served): its auto-track hooks write the event to the log. */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        // Only writes to the log, where the SDK records a click event.
        Log.d("SensorsData", "click " + view);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        Log.d("SensorsData", "dialog " + dialog + " " + which);
    }
}
