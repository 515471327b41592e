/* Stand-in for the ad SDK's core entry (not served): the members the app calls; tracked events go to the log. */
package com.xm.ark.adcore.core;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

public class AdCoreHelper {

    public static void trackEvent(String event, String properties) {
        Log.d("AdCoreHelper", event + " " + properties);
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static boolean isDebug() {
        return false;
    }

    /** The ad SDK's remote ad config; the stand-in has install statistics switched on. */
    public static AdConfig getAdConfig() {
        return new AdConfig();
    }

    public static final class AdConfig {
        public boolean isEnableAdClickStatisticsInstall() {
            return true;
        }
    }

    /** Opens the ad of the given style; no ads here: the request goes to the log. */
    public static void openAdByStyle(Context context, String style) {
        Log.i("AdCoreHelper", "openAdByStyle " + style);
    }
}
