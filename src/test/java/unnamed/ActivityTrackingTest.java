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

import java.time.Duration;
import java.util.List;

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
    public void usageTrackerCountsTodaysOpensAndReportsTheTimeSpent() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        AdInstallTrackerTest.waitFor(() -> !AdInstallTrackerTest.adEvents("app_usage").isEmpty());
        List<String> reports = AdInstallTrackerTest.adEvents("app_usage");
        JSONObject report = new JSONObject(reports.get(0).substring("app_usage ".length()));
        assertEquals(1, reports.size());
        assertEquals(2, report.getInt("count"));
        assertTrue(report.getLong("duration") >= 50);
    }
}
