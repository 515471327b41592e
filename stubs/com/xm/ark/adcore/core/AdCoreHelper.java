/* Stand-in for the ad SDK's core entry (ad service, not served): the application, the SDK's settings, and events written to the log. */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.logout.LogoutUiStyle;

import org.json.JSONObject;

public final class AdCoreHelper {

    private static final String TAG = "AdCoreHelper";
    private static final CoreConfig coreConfig = new CoreConfig();
    private static boolean loggingOut;

    private AdCoreHelper() {
    }

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        return LogoutUiStyle.Normal;
    }

    public static void setLoggingOut(boolean isLoggingOut) {
        loggingOut = isLoggingOut;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public static void reportEvent(Context context, JSONObject event) {
        Log.i(TAG, "event " + event);
    }

    public static void trackEvent(String event, String properties) {
        Log.d("AdCoreHelper", event + " " + properties);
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

    /** The SDK's settings given by the host app; none is given here. */
    public static final class CoreConfig {
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

        public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
            return beforeLogoutHint;
        }
    }
}
