/*
 * On each widget update, builds one RemoteViews from new_app_widget, makes a tap on widget_root
 * fire the pending intent WidgetPendingIntentUtil returns for type3X1, and applies it to every id.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.xm.ark.support.R;

/** The home-screen widget: a tap opens the app. */
public class NewAppWidget extends AppWidgetProvider {
    public static final String TAG = "NewAppWidget";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        views.setOnClickPendingIntent(R.id.widget_root,
                WidgetPendingIntentUtil.getLaunchPendingIntent(context, WidgetPendingIntentUtil.IntentType.type3X1));
        // One call updates all listed instances with the same views.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
