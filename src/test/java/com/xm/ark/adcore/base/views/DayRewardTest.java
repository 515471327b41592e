/*
 * Tests the day-reward float view, its coin icon, its reward dialog and its exit-tip dialog, all
 * built from one AdModuleExcitationBean. The float view opens the dialog on a tap, and when the
 * window regains focus it reads the bean again to show the updated coins and may open the dialog
 * by itself. The dialog picks its page from the bean's usable count and style, and each page's
 * buttons either only close it or also finish the host activity.
 */
package com.xm.ark.adcore.base.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.base.beans.AdModuleExcitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DayRewardTest {

    /**
     * Test bean: only the usable award count and the bounced style vary. The total award is 50,
     * today's award is 20, the user's coins are 100, and the recommend protocol is "open:wheel".
     */
    private static AdModuleExcitationBean bean(int usable, int style) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setSuspendHidden(1);
        bean.setTotalAward(50);
        bean.setTodayAward(20);
        bean.setUserCoin(100);
        bean.setUsableAwardCount(usable);
        bean.setBouncedStyle(style);
        bean.setRecommendProtocol("open:wheel");
        return bean;
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sends a real down and up pair at (5, 5), 50 ms apart, instead of performClick, so the view's
     * own touch handling sees the tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void floatViewOpensTheDialogOnTapAndRollsInTheCoinsEarnedOnReturn() {
        Activity activity = activity();
        DayRewardFloatView floatView = (DayRewardFloatView) LayoutInflater.from(activity).inflate(R.layout.scenesdk_day_reward_float_view, null);
        activity.setContentView(floatView);
        AdModuleExcitationBean bean = bean(2, 0);
        floatView.setData(bean);
        // A tap opens a dialog that is not marked as auto-shown, and its close button dismisses
        // it.
        tap(floatView.findViewById(R.id.day_reward_icon));
        DayRewardDialog tapped = (DayRewardDialog) ShadowDialog.getLatestDialog();
        assertFalse(tapped.isFromAutoShow());
        tapped.findViewById(R.id.close_btn).performClick();
        assertFalse(tapped.isShowing());

        // Stands in for coming back after earning: 30 more awarded, today's award now 50 and the
        // balance 130.
        bean.setAward(30);
        bean.setTodayAward(50);
        bean.setUserCoin(130);
        floatView.onWindowFocusChanged(true);
        // Regaining focus starts a refresh, and three seconds of looper time let it finish showing
        // 50 and 130 and open a dialog marked as auto-shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("50", text(floatView, R.id.extra_reward));
        assertEquals("130", text(floatView, R.id.total_coin));
        DayRewardDialog auto = (DayRewardDialog) ShadowDialog.getLatestDialog();
        assertTrue(auto.isFromAutoShow());
        auto.dismiss();
        // A second focus gain opens no new dialog, so the latest dialog is still the auto-shown
        // one.
        floatView.onWindowFocusChanged(true);
        assertSame(auto, ShadowDialog.getLatestDialog());
    }

    @Test
    public void iconRestoresTheLayersItDrawsItsMaskedCoinIn() {
        DayRewardIcon icon = new DayRewardIcon(activity());
        icon.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        icon.layout(0, 0, 200, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // Every layer the icon saves while drawing its masked coin must be restored, so the save
        // count ends where it started.
        int saves = canvas.getSaveCount();
        icon.draw(canvas);
        assertEquals(saves, canvas.getSaveCount());
    }

    @Test
    public void dialogPicksItsPageByTheBeanAndEachButtonReachesIt() {
        Activity host = activity();
        DayRewardDialog open = new DayRewardDialog(host);
        open.showReward(bean(2, 0));
        // With 2 usable awards and style 0, the dialog shows the page that reports how many awards
        // are left, and continue only closes it.
        assertEquals("还可领取2次奖励", text(open, R.id.remaing_time_tv));
        open.findViewById(R.id.continue_btn).performClick();
        assertFalse(open.isShowing());

        DayRewardDialog complete = new DayRewardDialog(host);
        complete.showReward(bean(0, 0));
        // Clears the log so the first AdCoreHelper entry read below comes from this click.
        ShadowLog.clear();
        complete.findViewById(R.id.earn_more_btn).performClick();
        assertFalse(complete.isShowing());
        // With no awards left, earn-more closes the dialog, finishes the host and logs the bean's
        // recommend protocol.
        assertTrue(host.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("AdCoreHelper").get(0).msg.contains("open:wheel"));

        Activity other = activity();
        // Style 1 with no awards left selects the other completed page, which shows textLine1 in
        // my_coin and then sets the bean's textLine1 to an empty string.
        AdModuleExcitationBean bean = bean(0, 1);
        bean.setTextLine1("line 1");
        DayRewardDialog completeQuit = new DayRewardDialog(other);
        completeQuit.showReward(bean);
        assertEquals("line 1", text(completeQuit, R.id.my_coin));
        assertEquals("", bean.getTextLine1());
        // On this page the image button only closes the dialog and leaves its own host running.
        completeQuit.findViewById(R.id.rec_img).performClick();
        assertFalse(completeQuit.isShowing());
        assertFalse(other.isFinishing());
    }

    @Test
    public void exitTipShowsTheProgressGiveUpFinishesTheHostAndContinueOnlyCloses() {
        Activity host = activity();
        DayRewardExitTipDialog stay = new DayRewardExitTipDialog(host);
        stay.showWithData(bean(2, 0));
        assertEquals("50", text(stay, R.id.max_reward_tv));
        assertEquals("20", text(stay, R.id.progress_tv));
        // The bar shows today's 20 out of a maximum of 50, which is 20 * 100 / 50 = 40.
        assertEquals(40, ((ProgressBar) stay.findViewById(R.id.day_reward_progress_bar)).getProgress());
        stay.findViewById(R.id.continue_play_btn).performClick();
        assertFalse(stay.isShowing());
        assertFalse(host.isFinishing());

        DayRewardExitTipDialog leave = new DayRewardExitTipDialog(host);
        leave.showWithData(bean(2, 0));
        // Give up both closes the tip and finishes the host, whereas continue only closed it.
        leave.findViewById(R.id.give_up_btn).performClick();
        assertFalse(leave.isShowing());
        assertTrue(host.isFinishing());
    }
}
