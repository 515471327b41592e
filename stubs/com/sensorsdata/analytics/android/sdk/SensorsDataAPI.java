/* Stand-in for SensorsData's analytics SDK (not served): events go to the log. */
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

import org.json.JSONObject;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName) {
        // Only writes to the log, where the SDK queues and uploads the event.
        Log.d("SensorsData", eventName);
    }

    public void track(String eventName, JSONObject properties) {
        Log.d("SensorsData", eventName + " " + properties);
    }
}
