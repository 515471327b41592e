/*
 * Wraps the system brightness setting. Callers check canWriteSettings, send the user to the
 * write-settings screen when it is false, and then read or write the value.
 */
package com.brivano.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Reads and writes the screen brightness in Settings.System, and asks for the write-settings
 * permission that writing needs from Android 6.
 */
public class BrightnessHelper {

    public boolean canWriteSettings(Context context) {
        // Below Android 6 this short-circuits to true, before calling Settings.System.canWrite,
        // which exists only from API 23.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public void requestWriteSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }

    public int getScreenBrightness(Context context) {
        // 255 comes back when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public void setScreenBrightness(Context context, int brightness) {
        // Needs canWriteSettings to be true first.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }
}
