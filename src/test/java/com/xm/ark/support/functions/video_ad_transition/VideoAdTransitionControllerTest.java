/*
 * Runs the video-ad transition end to end against the in-process test backend. The first
 * showTransitionIfNeed call opens a dialog showing the bean's tips, and a second call while it is
 * open reuses that dialog. After two seconds of main-looper time the dialog has closed, the reward
 * logs have appeared and the backend's coin balance has grown by 50. The balance is read at the
 * start so the check is relative to it.
 */
package com.xm.ark.support.functions.video_ad_transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.TestBackend;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import backend.MainRoutes;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTransitionControllerTest {

    @Test
    public void showsTheTransitionPlaysTheVideoThenPaysTheCoinsOnceIn2s() throws Exception {
        TestBackend.start();
        int coins = MainRoutes.state.getIntValue("coins");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoAdTransitionBean bean = new VideoAdTransitionBean();
        bean.setAdId("reward_video");
        bean.setTips("Watch the video for coins");
        // One counter per callback, held in an array so the lambdas can change it; index 0 belongs
        // to the first call, index 1 to the repeated one.
        int[] dismissed = new int[2];

        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, bean, () -> dismissed[0]++);
        Dialog transition = ShadowDialog.getLatestDialog();
        assertTrue(transition.isShowing());
        assertEquals("Watch the video for coins", ((TextView) transition.findViewById(R.id.tv_tips)).getText().toString());
        // A call while the dialog is showing must not open a second dialog, so the latest dialog
        // is still the same instance.
        VideoAdTransitionController.getIns().showTransitionIfNeed(activity, bean, () -> dismissed[1]++);
        assertSame(transition, ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // loaded, shown after the 2 s minimum, closed
        assertFalse(transition.isShowing());
        assertEquals(1, dismissed[0]);
        // The reward is paid through the backend off the main looper, so the test waits for the
        // winning-dialog log before checking the reward line and the balance.
        TestBackend.await(() -> ShadowLog.getLogsForTag("AdCoreHelper").stream().anyMatch(l -> l.msg.contains("winning dialog")));
        assertTrue(ShadowLog.getLogsForTag("AdCoreHelper").stream().anyMatch(l -> l.msg.contains("reward 50")));
        assertEquals(coins + 50, MainRoutes.state.getIntValue("coins"));
        MainRoutes.state.put("coins", coins); // the ledger is shared with the other tests
        // The repeated call's callback never runs, so only the first caller hears of the
        // dismissal.
        assertEquals(0, dismissed[1]);
    }
}
