/*
 * Tests the new-user guide reward flow on MainActivity against the replacement backend. `logIn`
 * signs a phone in and then saves fixed tokens so later requests carry a session. MainActivity
 * asks for the guide reward with a loading spinner shown, and for a new user opens
 * GuideRewardStartDialog. That dialog's button starts GuideShowRewardDialogActivity, whose own
 * button reports the guide as shown, stores the finished flag and finishes.
 */
package com.quavafen.stepaward.module.dialog.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.TestBackend;
import com.quavafen.stepaward.module.dialog.guide.show.GuideShowRewardDialogActivity;
import com.quavafen.stepaward.module.dialog.guide.start.GuideRewardStartDialog;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.response.IResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.MainRoutes;
import unnamed.AccountApi;
import unnamed.FlagStore;
import unnamed.MainTabPresenter;
import unnamed.UserSession;

@RunWith(RobolectricTestRunner.class)
public class GuideRewardTest {
    /**
     * Logs out and clears the finished flag because both are process-wide state that would
     * otherwise carry into the next test.
     */
    @After
    public void tearDown() {
        UserSession.logout();
        GuideRewardUtils.setIsFinishGuide(false);
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.guide_start_reward)).getText().toString();
    }

    /**
     * The guide-shown report's path and flag key are hidden strings (NetworkRequester.java:10,
     * GuideShowPresenter.java:24 and 36): the report finds no route (404), and the failure path sets the flag and finishes.
     */
    private static void logIn() throws Exception {
        TestBackend.start();
        boolean[] signedIn = new boolean[1];
        // The callback only records success. The await orders `saveTokens` after the login answer
        // has been handled.
        AccountApi.loginWithPhone("guide-device", "13800000009", new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                signedIn[0] = true;
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        TestBackend.await(() -> signedIn[0]);
        UserSession.saveTokens("guide-device", "acc", "ch");
    }

    @Test
    public void aNewUsersMainScreenRollsToTheRewardThenReportsTheGuideShownAndMarksItFinished() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each round advances the fake clock by 100 ms so the timed steps of the reward roll can
        // run. The wait ends once the start dialog is the latest dialog and its button is enabled.
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof GuideRewardStartDialog && dialog.findViewById(R.id.guide_start_btn).isEnabled();
        });
        Dialog start = ShadowDialog.getLatestDialog();
        // By the time the start dialog is ready, the loading spinner must be gone.
        assertEquals(View.GONE, main.findViewById(R.id.main_guide_loading).getVisibility());
        // The same 88 must reappear on the show screen as "88 coins".
        assertEquals("88", text(start));
        start.findViewById(R.id.guide_start_btn).performClick();
        assertFalse(start.isShowing());

        // Robolectric records the started intent instead of launching it, so the test builds the
        // show activity from that intent itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideShowRewardDialogActivity.class.getName(), next.getComponent().getClassName());
        GuideShowRewardDialogActivity show = Robolectric.buildActivity(GuideShowRewardDialogActivity.class, next).setup().get();
        assertEquals("88 coins", ((TextView) show.findViewById(R.id.guide_show_reward)).getText().toString());
        show.findViewById(R.id.guide_show_btn).performClick();
        // Finishing happens in a network callback, so the test waits for it rather than checking
        // right after the click.
        TestBackend.await(show::isFinishing);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(FlagStore.PREFS_NAME, 0).getBoolean("", false));
        assertTrue(GuideRewardUtils.isFinishGuide());
    }

    @Test
    public void theSpinnerHidesForAReturningUserAndWhenTheRequestFails() throws Exception {
        logIn();
        // Makes the backend treat this user as not new. The finally block puts the value back and
        // restores the default base URL for later tests.
        MainRoutes.state.getJSONObject("guideReward").put("notNew", true);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View spinner = main.findViewById(R.id.main_guide_loading);
            new MainTabPresenter(main, main).showGuideReward(); // the screen's own answer may have come during setup
            // `showGuideReward` must show the spinner synchronously, before its request answers.
            assertEquals(View.VISIBLE, spinner.getVisibility());
            TestBackend.await(() -> spinner.getVisibility() == View.GONE);
            // A returning user gets no start dialog, only a hidden spinner.
            assertFalse(ShadowDialog.getLatestDialog() instanceof GuideRewardStartDialog);

            // A loopback URL on port 9 is expected to refuse the connection, so this run takes the
            // failure path, which must also hide the spinner.
            NetworkClient.setBaseUrl("http://127.0.0.1:9");
            new MainTabPresenter(main, main).showGuideReward();
            assertEquals(View.VISIBLE, spinner.getVisibility());
            TestBackend.await(() -> spinner.getVisibility() == View.GONE);
        } finally {
            MainRoutes.state.getJSONObject("guideReward").put("notNew", false);
            TestBackend.start();
        }
    }
}
