/*
 * Tests MainActivity's tabs, cached fallback, coin and pop-up data, back handling, lock state and
 * float window against the replacement backend. Some tests change `MainRoutes.state` or
 * `NetworkClient`'s base URL and restore them in finally blocks. `open` builds the activity and
 * waits until tabs appear or `coinBalance` becomes 0, as it does when there is nothing to show.
 * `tabs` and `page` read the tab strip and the fragment in main_container. `cache` reads the
 * main_cache preferences the activity keeps from its last good load.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.TestBackend;
import com.quavafen.stepaward.business.utils.TabState;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xmiles.tool.network.NetworkClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import backend.MainRoutes;
import unnamed.AppLockState;
import unnamed.MainTabPresenter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private String backendUrl;

    @Before
    public void setUp() throws Exception {
        backendUrl = TestBackend.start();
        // Reset to -1 so a 0 left by an earlier test cannot end `open`'s wait early.
        TabState.coinBalance = -1;
    }

    private static MainActivity open() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the `coinBalance` alternative, an open with no backend and no cache would wait
        // 30 s and fail.
        TestBackend.await(() -> tabs(activity).getChildCount() > 0 || TabState.coinBalance == 0);
        return activity;
    }

    private static LinearLayout tabs(MainActivity activity) {
        return activity.findViewById(R.id.main_tabs);
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("main_cache", 0);
    }

    private static String deadUrl() throws Exception {
        // Closing the socket leaves a free loopback port with no listener, so requests to it fail.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** Lets answers that change nothing arrive. */
    private static void settle() throws Exception {
        // There is no condition to wait on, so a fixed 30 rounds of about 10 ms give late answers
        // time to be handled.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void withoutTheBackendTheTabsComeFromTheLastGoodLoadAndWithoutCacheThereAreNone() throws Exception {
        // A first open with the backend up fills the cache that the dead-backend open falls back
        // to.
        open();
        NetworkClient.setBaseUrl(deadUrl());
        try {
            MainActivity cached = open();
            TestBackend.await(() -> tabs(cached).getChildCount() == 5);
            assertEquals("Steps", ((TextView) tabs(cached).getChildAt(0)).getText().toString());
            assertTrue(page(cached) instanceof StepFragment);

            // `commit` writes synchronously, so the cache is empty before the next open reads it.
            cache().edit().clear().commit();
            MainActivity empty = open();
            // Nothing changes on screen in this case, so the test settles instead of awaiting a
            // condition.
            settle();
            assertEquals(0, tabs(empty).getChildCount());
            assertEquals(0, TabState.coinBalance);
        } finally {
            NetworkClient.setBaseUrl(backendUrl);
        }
    }

    @Test
    public void choosingATabShowsItsPageAndSetsTabStateAndAnAdTabOpensTheAd() throws Exception {
        MainActivity activity = open();
        // Tab 1 is the welfare page; TabState's visibility flags must follow the chosen tab.
        tabs(activity).getChildAt(1).performClick();
        assertTrue(page(activity) instanceof DynamicFuLiFragment);
        assertTrue(TabState.signTabVisible);
        assertFalse(TabState.homeTabVisible);

        tabs(activity).getChildAt(0).performClick();
        assertTrue(page(activity) instanceof StepFragment);
        assertFalse(TabState.signTabVisible);
        assertTrue(TabState.homeTabVisible);

        // Tab 2 is the ad tab. The page stays on StepFragment and the ad is opened with style
        // reward_video, which the test checks through the AdCoreHelper log.
        tabs(activity).getChildAt(2).performClick();
        assertTrue(page(activity) instanceof StepFragment);
        assertTrue(ShadowLog.getLogsForTag("AdCoreHelper").stream().anyMatch(l -> l.msg.equals("openAdByStyle reward_video")));
    }

    @Test
    public void aTabWithoutAPageGetsNoTitleSoEachTitleOpensItsOwnPage() throws Exception {
        // Kept so the finally block can put the backend's own tabs back.
        JSONArray given = MainRoutes.state.getJSONArray("tabs");
        // Id 999 has no page, so it gets no tab and "Me" moves to position 1. Clicking it must
        // still open SettingMineFragment, so titles stay aligned with their pages.
        MainRoutes.state.put("tabs", JSON.parseArray("[{\"id\": 7, \"type\": 1, \"index\": 0, \"title\": \"Walk\"},"
                + "{\"id\": 999, \"type\": 1, \"index\": 1, \"title\": \"New\"},"
                + "{\"id\": 8, \"type\": 1, \"index\": 2, \"title\": \"Me\"}]"));
        try {
            MainActivity activity = open();
            assertEquals(2, tabs(activity).getChildCount());
            assertEquals("Me", ((TextView) tabs(activity).getChildAt(1)).getText().toString());
            tabs(activity).getChildAt(1).performClick();
            assertTrue(page(activity) instanceof SettingMineFragment);
        } finally {
            MainRoutes.state.put("tabs", given);
        }
    }

    @Test
    public void coinBalanceAndPopUpInfoAreLoaded() throws Exception {
        open();
        // Waits for both the balance of 1280 and the pop-up count of 2, since they arrive in
        // separate answers.
        TestBackend.await(() -> TabState.coinBalance == 1280 && cache().contains("pop_ups_num"));
        assertTrue(cache().getBoolean("pop_ups", false));
        assertEquals(2, cache().getInt("pop_ups_num", 0));
    }

    @Test
    public void backRunsTheApkCheckOnceAndThenFinishes() throws Exception {
        // An ad.apk in the app's external Downloads folder makes the first back press run the apk
        // check instead of finishing.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ad.apk");
        assertTrue(apk.createNewFile());
        MainActivity activity = open();
        Fragment before = page(activity);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The check swaps the page asynchronously, so the test waits for a new fragment; the
        // second back press then finishes.
        TestBackend.await(() -> page(activity) != before);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        assertTrue(apk.delete());
        // Clearing main_cache as well keeps anything stored by the first run from carrying over,
        // so with no apk the first back press must finish.
        cache().edit().clear().commit();
        MainActivity noApk = open();
        noApk.onBackPressed();
        assertTrue(noApk.isFinishing());
    }

    @Test
    public void viewStateFollowsAppLockState() throws Exception {
        MainActivity activity = open();
        View login = activity.findViewById(R.id.main_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        // `locked` is static and takes effect only through `refreshPage`; the finally block resets
        // it for other tests.
        AppLockState.locked = true;
        try {
            activity.refreshPage();
            assertEquals(View.GONE, login.getVisibility());
        } finally {
            AppLockState.locked = false;
        }
    }

    @Test
    public void floatWindowShowsTimesIsLeftAloneWhenBlockedAndHiddenWhenUnavailable() throws Exception {
        MainActivity activity = open();
        TextView floatWindow = activity.findViewById(R.id.main_float_window);
        TestBackend.await(() -> floatWindow.getVisibility() == View.VISIBLE);
        assertEquals("3 times", floatWindow.getText().toString());

        // A failing float window request must leave a window that is already shown visible.
        NetworkClient.setBaseUrl(deadUrl());
        new MainTabPresenter(activity, activity).loadFloatWindow();
        settle();
        NetworkClient.setBaseUrl(backendUrl);
        assertEquals(View.VISIBLE, floatWindow.getVisibility());

        // Zero times left must hide the window; the finally block restores the backend's 3.
        MainRoutes.state.put("floatWindowTimes", 0);
        try {
            new MainTabPresenter(activity, activity).loadFloatWindow();
            TestBackend.await(() -> floatWindow.getVisibility() == View.GONE);
        } finally {
            MainRoutes.state.put("floatWindowTimes", 3);
        }
    }
}
