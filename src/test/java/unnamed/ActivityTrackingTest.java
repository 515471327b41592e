/*
 * Runs real activities under Robolectric against the test backend to exercise the two trackers fed
 * by the Application's lifecycle callbacks. start creates the launcher, which finishes during
 * onCreate and names the main screen as the next activity, then sets that screen up fully. The
 * stack test opens the login screen from the main one and asks for the previous page's title and
 * URL. The usage test counts the opens and reads the app_usage reports that the tracker logs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.TestBackend;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.login.LoginActivity;
import com.quavafen.stepaward.module.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The Application feeds both trackers from its activity-lifecycle callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackingTest {

    /** The launcher as Android drives it (it finishes in onCreate, so it is never started), then the main screen. */
    private static ActivityController<MainActivity> start() throws Exception {
        TestBackend.start();
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).create().get();
        assertTrue(launcher.isFinishing());
        // The main activity is built from the intent the launcher started, so it receives what the
        // real flow would pass.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    @Test
    public void stackManagerGivesThePreviousAppPagesTitle() throws Exception {
        MainActivity main = start().get();
        main.findViewById(R.id.main_login).performClick();
        Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The previous entry is the main screen; it has no screen URL, and the manager answers an
        // empty string rather than null.
        assertEquals("Step Award", ActivityStackManager.getInstance().getPreviousTitle());
        assertEquals("", ActivityStackManager.getInstance().getPreviousScreenUrl());
    }

    @Test
    public void usageTrackerCountsTodaysOpensAndReportsTheTimeSpentWhileTheAppIsInFront() throws Exception {
        ActivityController<MainActivity> first = start();
        // A second main activity is only created, not started; it counts as another open, which
        // gives the count of 2 below.
        Robolectric.buildActivity(MainActivity.class).create();
        // Lets at least 50 ms of real time pass while the app is in front, so the reported
        // duration is at least that.
        Thread.sleep(50);
        // Stopping the only started activity sends the app to the background, and the report
        // follows once the main looper is idled.
        first.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        AdInstallTrackerTest.waitFor(() -> AdInstallTrackerTest.adEvents("app_usage").size() == 1);
        // The log line starts with the event name and one separator, so the JSON body begins at
        // index 10.
        JSONObject report = new JSONObject(AdInstallTrackerTest.adEvents("app_usage").get(0).substring(10));
        assertEquals(2, report.getInt("count"));
        assertTrue(report.getLong("duration") >= 50);

        // After six minutes in the background, coming back and staying three minutes in front must
        // produce exactly one more report; the sleep gives any extra report time to show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        first.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        AdInstallTrackerTest.waitFor(() -> AdInstallTrackerTest.adEvents("app_usage").size() == 2);
        Thread.sleep(100);
        assertEquals(2, AdInstallTrackerTest.adEvents("app_usage").size());
    }
}
