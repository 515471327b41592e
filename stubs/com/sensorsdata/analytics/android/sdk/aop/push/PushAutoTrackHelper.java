/* Stand-in for SensorsData's analytics SDK (not served): push and broadcast hooks, written to the log. */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class PushAutoTrackHelper {
    private PushAutoTrackHelper() {
    }

    /**
     * Each hook here only writes the intent to the log, where the SDK's own hooks feed its push
     * tracking.
     */
    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
        Log.d("SensorsData", "activity intent " + intent);
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
        Log.d("SensorsData", "activity pending intent " + intent);
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
        Log.d("SensorsData", "broadcast intent " + intent);
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
        Log.d("SensorsData", "broadcast pending intent " + intent);
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        Log.d("SensorsData", "broadcast received " + intent);
    }
}
