package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavafen.stepaward.base.activity.BaseActivity;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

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

    public static class Page extends BaseActivity implements ScreenAutoTracker {
        @Override
        public String getScreenUrl() {
            return "page://" + getTitle();
        }
    }

    @Test
    public void stackManagerGivesThePreviousPagesTitleAndScreenUrl() {
        Robolectric.buildActivity(Page.class).create().get().setTitle("First");
        Robolectric.buildActivity(Page.class).create();
        assertEquals("First", ActivityStackManager.getInstance().getPreviousTitle());
        assertEquals("page://First", ActivityStackManager.getInstance().getPreviousScreenUrl());
    }

    @Test
    public void usageTrackerCountsTodaysOpensAndReportsTheTimeSpentWhileTheAppIsInFront() throws Exception {
        ActivityController<LaunchActivity> first = Robolectric.buildActivity(LaunchActivity.class).setup();
        Robolectric.buildActivity(LaunchActivity.class).create();
        Thread.sleep(50);
        first.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        AdInstallTrackerTest.waitFor(() -> AdInstallTrackerTest.adEvents("app_usage").size() == 1);
        JSONObject report = new JSONObject(AdInstallTrackerTest.adEvents("app_usage").get(0).substring(10));
        assertEquals(2, report.getInt("count"));
        assertTrue(report.getLong("duration") >= 50);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        first.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        AdInstallTrackerTest.waitFor(() -> AdInstallTrackerTest.adEvents("app_usage").size() == 2);
        Thread.sleep(100);
        assertEquals(2, AdInstallTrackerTest.adEvents("app_usage").size());
    }
}
