/* Stand-in for the ad SDK's core entry (not served): the members the app calls; tracked and reported events go to the log. */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.logout.LogoutUiStyle;

import org.json.JSONObject;

public class AdCoreHelper {

    public static void trackEvent(String event, String properties) {
        Log.d("AdCoreHelper", event + " " + properties);
    }

    /** What preInit / init were given, kept for the other stand-ins. */
    private static Application application;

    private static SceneAdParams params;

    private static boolean initialized;

    private static SharedPreferences debugConfig;

    /** Before privacy consent: keeps the application and the params, starts nothing. */
    public static void preInit(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
    }

    /** After consent: keeps them and counts as started. */
    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static void setDebugConfig(SharedPreferences config) {
        debugConfig = config;
    }

    public static Application getApplication() {
        return application;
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

    /** The logout screen's wording; the host sets none here. */
    public static LogoutUiStyle getLogoutUiStyle() {
        return LogoutUiStyle.Normal;
    }

    private static boolean loggingOut;

    public static void setLoggingOut(boolean isLoggingOut) {
        loggingOut = isLoggingOut;
    }

    private static final CoreConfig coreConfig = new CoreConfig();

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /** The SDK's settings given by the host app; none is given here. */
    public static final class CoreConfig {
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

        public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
            return beforeLogoutHint;
        }
    }

    public static void reportEvent(Context context, JSONObject event) {
        Log.i("AdCoreHelper", "event " + event);
    }

    /** Shows the SDK's reward ("winning") dialog; no ad UI here: the reward and its ad position go to the log. */
    public static void showWinningDialog(com.xm.ark.base.beans.GeneralWinningDialogBean bean,
                                         com.xm.ark.base.common.ad.SceneAdRequest request) {
        Log.i("AdCoreHelper", "winning dialog: reward " + bean.getReward() + " at "
                + (request == null ? null : request.getAdPosition()));
    }
}
