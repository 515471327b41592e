/* Stand-in for SensorsData's analytics SDK (not served): fragment page-view hooks, written to the log. */
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

public final class FragmentTrackHelper {
    private FragmentTrackHelper() {
    }

    /**
     * These hooks only write to the log, where the SDK's versions track fragment page views from
     * them.
     */
    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        Log.d("SensorsData", "view created " + fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        Log.d("SensorsData", "hidden " + hidden + " " + fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        Log.d("SensorsData", "visible " + isVisibleToUser + " " + fragment);
    }

    public static void trackFragmentPause(Object fragment) {
        Log.d("SensorsData", "pause " + fragment);
    }

    public static void trackFragmentResume(Object fragment) {
        Log.d("SensorsData", "resume " + fragment);
    }
}
