/*
 * Runs WebTaskView against a local TestBackend. The view fetches its task, its progress is pushed
 * until the task is done, and then it claims an award, which the backend routes record in the
 * static state of AdCoreRoutes and MainRoutes. Because that state is shared, each test sets
 * today's award day and awarded total before starting, and the first test puts the coin balance
 * back afterwards.
 */
package com.xm.ark.adcore.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavafen.stepaward.TestBackend;
import com.xm.ark.R;
import com.xmiles.tool.network.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import backend.AdCoreRoutes;
import backend.MainRoutes;

@RunWith(RobolectricTestRunner.class)
public class WebTaskViewTest {

    /**
     * Shared start for both tests: it allows the fetch, gives it three seconds of looper time,
     * then advances progress by 15000 and idles 20 seconds so the task can reach its end.
     */
    private WebTaskView startTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebTaskView task = new WebTaskView(activity);
        activity.setContentView(task);
        task.enableFetch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        task.advanceProgress(15_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        return task;
    }

    @Test
    public void completedTaskRetriesAfterAnErrorThenShowsTheAwardedCoins() throws Exception {
        String url = TestBackend.start();
        AdCoreRoutes.awardDay = LocalDate.now();
        AdCoreRoutes.awardedToday = 0;
        int coins = MainRoutes.state.getIntValue("coins");
        // Points the client at port 9 on localhost so the first claim fails, then switches back to
        // the backend so that a retry can succeed.
        NetworkClient.setBaseUrl("http://127.0.0.1:9");
        WebTaskView task = startTask();
        NetworkClient.setBaseUrl(url);
        View group = task.findViewById(R.id.webview_task_view_gifview_group);
        // Each poll moves the looper one second and pushes progress another 1000, giving the view
        // room to retry, until the reward group becomes visible.
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            task.advanceProgress(1000);
            return group.getVisibility() == View.VISIBLE;
        });
        assertEquals("金币", ((TextView) task.findViewById(R.id.webview_task_view_rewarditem)).getText().toString());
        // at 100 % the fill (its bitmap clipped by the view's width) covers the whole bar
        View bar = task.findViewById(R.id.webview_task_view_proress_view);
        assertEquals(BitmapFactory.decodeResource(task.getResources(), R.mipmap.sceneadsdk_web_task_progress_bg).getWidth(), bar.getWidth());
        // The claim added exactly 40 coins to the balance and to today's awarded total.
        assertEquals(coins + 40, MainRoutes.state.getIntValue("coins"));
        assertEquals(40, AdCoreRoutes.awardedToday);
        MainRoutes.state.put("coins", coins);
    }

    @Test
    public void taskHidesWhenTodaysLimitIsUsedUp() throws Exception {
        TestBackend.start();
        AdCoreRoutes.awardDay = LocalDate.now();
        // With today's total already at the daily limit, the view hides itself instead of offering
        // the task.
        AdCoreRoutes.awardedToday = AdCoreRoutes.WEB_TASK_DAILY_LIMIT;
        WebTaskView task = startTask();
        TestBackend.await(() -> task.getVisibility() == View.GONE);
        assertTrue(task.findViewById(R.id.webview_task_view_gifview_group).getVisibility() != View.VISIBLE);
    }
}
