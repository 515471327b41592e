/*
 * Robolectric tests for the StepNotificationManager singleton. They cover the cash request sent
 * when an activity comes to and leaves the front, the layout chosen for each key and API level,
 * the intent built for each key, and the lifecycle of notification 30. Requests are counted from
 * Volley's log lines reporting a 404 from the test backend. Notifications are read back through
 * the shadowed NotificationManager.
 */
package com.quavafen.stepaward.module.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.RemoteViews;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.TestBackend;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.lauch.LaunchAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StepNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final StepNotificationManager notify = StepNotificationManager.INSTANCE;

    /**
     * Counts Volley log lines ending in "404 for <url>/". Each cash request that reaches the test
     * backend and finds no route adds exactly one line, so the count equals the number of requests
     * sent.
     */
    private static long cashRequests(String url) {
        return ShadowLog.getLogsForTag("Volley").stream().filter(l -> l.msg.endsWith("404 for " + url + "/")).count();
    }

    /** The cash request's path is a hidden string (StepNotificationManager.kt:253): the backend answers 404. */
    @Test
    public void comingToAndLeavingTheFrontStartsTheCashRequestWhichFindsNoRouteSoNoNotificationShows() throws Exception {
        // The backend has to be running before the activity is set up, because reaching the front
        // already sends the first request.
        String url = TestBackend.start();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Coming to the front also creates the channel whose id is the empty string.
        assertNotNull(manager.getNotificationChannel(""));
        TestBackend.await(() -> cashRequests(url) == 1);

        // The channel is deleted first, so the assertNotNull after pause and stop proves that
        // leaving the front creates it again rather than it surviving from the first call.
        manager.deleteNotificationChannel("");
        screen.pause().stop();
        assertNotNull(manager.getNotificationChannel(""));
        // Leaving the front sends a second request, so the count moves from 1 to 2.
        TestBackend.await(() -> cashRequests(url) == 2);
        // Thirty rounds of idling the main looper with a 10 ms sleep give about 300 ms for the
        // failed response to be delivered on the main thread. A notification posted from that
        // response would be active by the check below.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void layoutFollowsTheKeyAndTheApiLevel() {
        // Keys 10 and 11 have their own layouts, while 12, 13 and 7 all get the default one.
        assertEquals(R.layout.layout_step_notification_new_people, notify.getLayoutId(10));
        assertEquals(R.layout.layout_step_notification_cash, notify.getLayoutId(11));
        assertEquals(R.layout.layout_step_notification, notify.getLayoutId(12));
        assertEquals(R.layout.layout_step_notification, notify.getLayoutId(13));
        assertEquals(R.layout.layout_step_notification, notify.getLayoutId(7));
        // SDK_INT is a static field, so it is saved here and restored in the finally block;
        // otherwise the forced value 28 could remain for later tests in the same process.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // At API level 28 every key maps to its _xm variant, including the default key 13.
            assertEquals(R.layout.layout_step_notification_new_people_xm, notify.getLayoutId(10));
            assertEquals(R.layout.layout_step_notification_cash_xm, notify.getLayoutId(11));
            assertEquals(R.layout.layout_step_notification_xm, notify.getLayoutId(13));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void intentsOpenTheLauncherTheAdLauncherOrTheTransplant() {
        // Key 0 opens LaunchActivity in a fresh task (NEW_TASK together with CLEAR_TASK).
        Intent launch = notify.createIntent(0, app);
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launch.getFlags());
        // The extra is read with a default of 0, so reading 30 proves it was set; 30 is also the
        // id the notification is posted under below.
        assertEquals(30, launch.getIntExtra(StepNotificationManager.extraKey, 0));
        // Keys 1 and 2 split between the plain launcher and the ad launcher, while keys 14 and 5
        // both go through NotifyTransplantActivity.
        assertEquals(LaunchActivity.class.getName(), notify.createIntent(1, app).getComponent().getClassName());
        assertEquals(LaunchAdActivity.class.getName(), notify.createIntent(2, app).getComponent().getClassName());
        assertEquals(NotifyTransplantActivity.class.getName(), notify.createIntent(14, app).getComponent().getClassName());
        assertEquals(NotifyTransplantActivity.class.getName(), notify.createIntent(5, app).getComponent().getClassName());
    }

    @Test
    public void notificationStaysWhenTheAppLeavesTheFrontAndTheCloseTapOrCancelTakesItDown() {
        // Showing with the key-11 layout posts notification 30 as a group summary.
        notify.showNotification(app, new RemoteViews(app.getPackageName(), notify.getLayoutId(11)));
        assertTrue(shadowOf(manager).getNotification(30).isGroupSummary());
        // Going to the background leaves the notification posted; only the cancel call or the
        // transplant activity below removes it.
        notify.onBackground(app);
        assertNotNull(shadowOf(manager).getNotification(30));

        notify.cancelNotification(app);
        assertNull(shadowOf(manager).getNotification(30));

        notify.showNotification(app, new RemoteViews(app.getPackageName(), notify.getLayoutId(11)));
        // Only create() is called: the activity finishes itself during creation, and by then the
        // notification is already gone.
        Activity transplant = Robolectric.buildActivity(NotifyTransplantActivity.class).create().get();
        assertTrue(transplant.isFinishing());
        assertNull(shadowOf(manager).getNotification(30));
    }
}
