/*
 * Covers the home-screen widget pieces under Robolectric: the pending-intent helper, the widget's
 * click target, the preferences singleton, and the guide dialog that pins a widget. Before each
 * test that uses the preferences singleton, its cached instance is cleared by reflection, so that
 * test starts from a fresh one. The guide test shows the dialog twice through one fragment
 * manager. After each show it runs executePendingTransactions before reading the view, because
 * showing only queues the fragment.
 */
package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pendingIntentsOpenTheGivenActivityOrTheLauncher() throws Exception {
        // The intent built for a 1x1 widget names its target by class name; sending it must start
        // that activity with FLAG_ACTIVITY_NEW_TASK, since it is started from the application
        // context rather than from an activity.
        PendingIntent given = WidgetPendingIntentUtil.getComponentPendingIntent(app,
                WidgetPendingIntentUtil.IntentType.type1X1, Activity.class.getName());
        given.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void widgetTapOpensTheApp() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates a widget instance from the real layout; a click on its root view must start
        // LaunchActivity.
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        widgets.getViewFor(id).performClick();
        assertEquals(LaunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void spUtilKeepsTheWidgetState() {
        // Clearing the cached singleton makes getInstance build a new one against this test's
        // application.
        ReflectionHelpers.setStaticField(WidgetSpUtil.class, "instance", null);
        WidgetSpUtil sp = WidgetSpUtil.getInstance(app);
        assertEquals(true, sp.isFeatureEnabled());
        sp.setWidgetFlag(true);
        assertEquals(true, sp.isWidgetAdded());
        sp.recordToday();
        assertEquals(true, sp.isShownToday());
        assertEquals(false, sp.isGuideClosed()); // the day (an int) now fills the flags' one hidden key
    }

    @Test
    public void guideButtonPinsTheWidgetAndCheckBoxStoresDontShowAgain() {
        ReflectionHelpers.setStaticField(WidgetSpUtil.class, "instance", null);
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        List<DialogInterface> dismissed = new ArrayList<>();

        // The Builder's title must land in tv_title, and the listener collects each dismissal so
        // their number can be counted.
        WidgetGuideDialog.show(fm, new WidgetGuideDialog.Builder().setTitle("Steps at a glance"), dismissed::add);
        fm.executePendingTransactions();
        View view = guide(fm).requireView();
        assertEquals("Steps at a glance", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // Tapping the button must log a statistics event, request a pinned widget (the shadow then
        // reports exactly one widget id), dismiss the dialog, and leave the don't-show-again flag
        // unset.
        view.findViewById(R.id.tv_btn).performClick();
        // Idling runs the work posted by the click, including the dismissal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, ShadowLog.getLogsForTag("StatisticsHelper").isEmpty()); // the event, by hidden names
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, NewAppWidget.class)).length);
        assertEquals(1, dismissed.size());
        assertEquals(false, WidgetSpUtil.getInstance(app).isGuideClosed());

        // A null builder still shows the dialog, with its default content.
        WidgetGuideDialog.show(fm, null, dismissed::add);
        fm.executePendingTransactions();
        view = guide(fm).requireView();
        ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(true);
        view.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dismissed.size());
        assertEquals(true, WidgetSpUtil.getInstance(app).isGuideClosed());
    }

    /**
     * Finds the dialog by the tag that show uses, its simple class name.
     */
    private static WidgetGuideDialog guide(FragmentManager fm) {
        return (WidgetGuideDialog) fm.findFragmentByTag(WidgetGuideDialog.class.getSimpleName());
    }
}
