/*
 * Robolectric tests for the wallpaper module's dialogs. Each dialog is built on the application
 * context and given its texts. It is then shown and clicked through the click helper. The test
 * checks the texts on screen, which listener method ran, and whether the dialog dismissed itself.
 * The shared listeners append one name per callback to calls, so the list records callbacks in
 * click order. The setting-mode dialog is also checked for the analytics events it writes to the
 * log.
 */
package com.quavafen.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.WallpaperDetailItem;
import com.quavafen.wallpaper.view.dialog.AdAlertDialog;
import com.quavafen.wallpaper.view.dialog.AdAskDialog;
import com.quavafen.wallpaper.view.dialog.BottomSettingModeDialog;
import com.quavafen.wallpaper.view.dialog.NormalDialog;
import com.quavafen.wallpaper.view.dialog.WxFixPermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogActionListener;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for every test, so this list starts empty in each one.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Shared by the AdAsk, Normal and WxFixPermission dialogs; each callback records its own name.
     */
    private final DialogActionListener listener = new DialogActionListener() {
        public void onClose() { calls.add("close"); }
        public void onConfirm() { calls.add("confirm"); }
        public void onCancel() { calls.add("cancel"); }
    };

    /**
     * Reads the text of the TextView with the given id; the cast fails if that view is of another
     * type.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Shows the dialog before clicking, so that isShowing afterwards tells whether the click
     * itself dismissed it. Returns the same dialog so the check can be chained onto the call.
     */
    private static <D extends Dialog> D click(D d, int id) {
        d.show();
        d.findViewById(id).performClick();
        return d;
    }

    @Test
    public void adAlertShowsTextsHostsTheAdAndCloses() {
        AdAlertDialog d = new AdAlertDialog(app);
        d.setTitleAndContent("Title", "Content");
        // The ad view is given a parent first, and a view that already has a parent cannot be
        // added elsewhere until it is removed. The assertSame below proves showAdView moved it
        // into the dialog's container.
        FrameLayout ad = new FrameLayout(app);
        new FrameLayout(app).addView(ad);
        // The close listener is a separate single-method callback, not DialogActionListener.
        d.setCloseListener(() -> calls.add("close"));
        d.show();
        d.showAdView(ad);
        assertEquals("Title", text(d, R.id.tv_title));
        assertEquals("Content", text(d, R.id.tv_content));
        View container = d.findViewById(R.id.dialog_ad_container);
        assertSame(container, ad.getParent());
        assertEquals(View.VISIBLE, container.getVisibility());
        // Clicking the close icon runs the close listener once and dismisses the dialog.
        click(d, R.id.iv_close);
        assertEquals(List.of("close"), calls);
        assertFalse(d.isShowing());
    }

    @Test
    public void adAskShowsItsTextsEachButtonCallsAndDismissesAndHideLottieStops() {
        AdAskDialog ask = new AdAskDialog(app);
        // The four texts go, in order, to title, content, cancel and confirm, as the list
        // comparison below shows.
        ask.setTexts("T", "C", "No", "Yes");
        assertEquals(List.of("T", "C", "No", "Yes"), List.of(text(ask, R.id.tv_title),
                text(ask, R.id.tv_content), text(ask, R.id.tv_cancel), text(ask, R.id.tv_confirm)));
        // Hiding the Lottie view also stops its animation; both effects are asserted.
        ask.hideLottie();
        LottieAnimationView lottie = ask.findViewById(R.id.lottie_view);
        assertEquals(View.GONE, lottie.getVisibility());
        assertFalse(lottie.isAnimating());
        // A fresh dialog is used for each button because every click dismisses. The loop order is
        // close, confirm, cancel, so calls ends in that order.
        for (int id : new int[]{R.id.iv_close, R.id.tv_confirm, R.id.tv_cancel}) {
            AdAskDialog d = new AdAskDialog(app);
            d.setListener(listener);
            assertFalse(click(d, id).isShowing());
        }
        assertEquals(List.of("close", "confirm", "cancel"), calls);
    }

    @Test
    public void bottomSettingTracksShowAndEachButtonTracksCallsAndDismisses() {
        // The record's title reaches the properties of the show event, which the log assertion
        // finds as "title":"Sea".
        WallPaperSourceBean.RecordsBean record = new WallPaperSourceBean.RecordsBean();
        record.setId("42");
        record.setTitle("Sea");
        WallpaperDetailItem item = new WallpaperDetailItem(record);
        BottomSettingModeDialog.SettingModeListener modes = new BottomSettingModeDialog.SettingModeListener() {
            public void onDesktopSet() { calls.add("desktop"); }
            public void onLockScreenSet() { calls.add("lock"); }
            public void onSetAll() { calls.add("all"); }
        };
        // The log is cleared so that events() sees only what the next constructor writes.
        ShadowLog.clear();
        // Constructing the dialog alone logs the show event; no show() call is needed for it.
        BottomSettingModeDialog shown = new BottomSettingModeDialog(app, "details", item);
        assertEquals(List.of("wallpaper_setting_dialog_show"), events());
        assertTrue(ShadowLog.getLogsForTag("SensorsData").get(0).msg.contains("\"title\":\"Sea\""));
        shown.setListener(modes);
        // The close icon dismisses the dialog without calling any mode method, so calls stays
        // empty.
        assertFalse(click(shown, R.id.iv_close).isShowing());
        assertEquals(List.of(), calls);
        // Each mode button logs a click event and a set event after the show event, calls its own
        // listener method and dismisses. The log is cleared every round so each round's three
        // events are compared alone.
        for (int id : new int[]{R.id.iv_desktop, R.id.iv_lockscreen, R.id.iv_set_all}) {
            ShadowLog.clear();
            BottomSettingModeDialog d = new BottomSettingModeDialog(app, "details", item);
            d.setListener(modes);
            assertFalse(click(d, id).isShowing());
            assertEquals(List.of("wallpaper_setting_dialog_show", "wallpaper_setting_dialog_click",
                    "wallpaper_set"), events());
        }
        assertEquals(List.of("desktop", "lock", "all"), calls);
    }

    /**
     * Keeps the first word of each message under the analytics tag, skipping messages that start
     * with "click ", so only the dialog's named events are compared.
     */
    private static List<String> events() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsData")) {
            if (!item.msg.startsWith("click ")) names.add(item.msg.split(" ")[0]);
        }
        return names;
    }

    @Test
    public void normalDialogShowsItsTextsAndCancelAndConfirmCallAndDismiss() {
        NormalDialog normal = new NormalDialog(app);
        normal.setTitleText("Delete?");
        normal.setCancelText("Keep");
        normal.setConfirmText("Delete");
        assertEquals(List.of("Delete?", "Keep", "Delete"), List.of(text(normal, R.id.tv_title),
                text(normal, R.id.tv_cancel), text(normal, R.id.tv_confirm)));
        // Cancel and confirm are each clicked on a new dialog, and both dismiss it.
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_confirm}) {
            NormalDialog d = new NormalDialog(app);
            d.setListener(listener);
            assertFalse(click(d, id).isShowing());
        }
        assertEquals(List.of("cancel", "confirm"), calls);
    }

    @Test
    public void wxFixPermissionButtonsCallTheirListenerAndLeaveTheDialogOpen() {
        WxFixPermissionDialog d = new WxFixPermissionDialog(app);
        d.setListener(listener);
        for (int id : new int[]{R.id.iv_close, R.id.tv_cancel, R.id.tv_confirm}) {
            assertTrue(click(d, id).isShowing());
        }
        assertEquals(List.of("close", "cancel", "confirm"), calls);
    }
}
