/*
 * Reads device and app facts for other code: build constants, the default locale's language, the
 * package's version name and code, the secure-settings ID, the screen's pixel size and the count
 * of system features. Every method is static and stateless except the feature count, which is
 * cached in a static field after its first nonzero read. Methods that take a Context return an
 * empty string or zero when lookup fails, except the screen size, which uses the context directly.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.xmiles.step_xmiles.StringDecoder;

import java.util.Locale;

public class DeviceInfo {

    /**
     * Zero means not yet computed, so a device that reports zero features is queried again on each
     * call.
     */
    private static int cachedFeatureCount = 0;

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return language;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersionName(Context context) {
        if (context == null || context.getPackageManager() == null) {
            return "";
        }
        try {
            // Looking up the app's own package normally succeeds; a NameNotFoundException falls
            // through to the empty-string return.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName goes through a decoded format pattern, so the result depends on that
            // pattern and not only on the raw name.
            return String.format(StringDecoder.decode(""), packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        String androidID = "";
        try {
            // Any exception is caught and leaves the empty default, including the
            // NullPointerException that a null context raises.
            androidID = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }

    public static String getScreenSize(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        return String.format(StringDecoder.decode(""), width, height);
    }

    public static int getFeatureCount(Context context) {
        // Features are read only when nothing is cached and a context is present; a null context
        // on the first call returns 0 and caches nothing.
        if (!(cachedFeatureCount != 0 || context == null)) {
            FeatureInfo[] featureInfos = context.getPackageManager().getSystemAvailableFeatures();
            cachedFeatureCount = featureInfos.length;
        }
        return cachedFeatureCount;
    }

    public static int getVersionCode(Context context) {
        if (context == null || context.getPackageManager() == null) {
            return 0;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
