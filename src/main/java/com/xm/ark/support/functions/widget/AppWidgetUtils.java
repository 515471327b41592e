/*
 * Requests pinning the app's widget, doing nothing on older systems or launchers without pin
 * support.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/** Adds the app's widget to the home screen. */
public class AppWidgetUtils {

    /** Asks the launcher to pin {@link NewAppWidget} (Android 8 and later, where the launcher supports it). */
    public static void addAppWidgetShortCuts(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The version check comes first because isRequestPinAppWidgetSupported exists only from
        // Android 8; the null extras and callback mean no result is reported back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
            manager.requestPinAppWidget(new ComponentName(context, NewAppWidget.class), null, null);
        }
    }
}
