package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pendingIntentsOpenTheGivenActivityOrTheLauncher() throws Exception {
        PendingIntent given = WidgetPendingIntentUtil.getComponentPendingIntent(app,
                WidgetPendingIntentUtil.IntentType.type1X1, Activity.class.getName());
        given.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void widgetTapOpensTheAppAndTheGuideCanPinIt() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        widgets.getViewFor(id).performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        widgets.setRequestPinAppWidgetSupported(true);
        AppWidgetUtils.addAppWidgetShortCuts(app);
        ComponentName provider = new ComponentName(app, NewAppWidget.class);
        assertEquals(2, AppWidgetManager.getInstance(app).getAppWidgetIds(provider).length);
    }

    @Test
    public void spUtilKeepsTheWidgetState() {
        ReflectionHelpers.setStaticField(WidgetSpUtil.class, "instance", null);
        WidgetSpUtil sp = WidgetSpUtil.getInstance(app);
        assertEquals(true, sp.isFeatureEnabled());
        sp.setWidgetFlag(true);
        assertEquals(true, sp.isWidgetAdded());
        sp.recordToday();
        assertEquals(true, sp.isShownToday());
    }
}
