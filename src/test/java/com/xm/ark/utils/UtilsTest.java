/*
 * Checks small helpers: dp/px conversion against the system display density, two-digit zero
 * padding, and what the status-bar utilities do to the window color, to layout params and to
 * system UI flags.
 */
package com.xm.ark.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.xm.ark.support.functions.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void convertsDpAndPxWithTheSystemDensity() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // dip2px rounds, so 24.2 dp at density 1.5 gives 36.3 and then 36; the round trip from a
        // whole 24 dp must come back exact.
        assertEquals(Math.round(24.2f * density), PxUtils.dip2px(24.2f));
        assertEquals(24, PxUtils.px2dip(PxUtils.dip2px(24)));
    }

    @Test
    public void keepsTwoDigitValues() {
        // A value that already has two digits comes back unchanged.
        assertEquals("12", TimeUtils.addZeroSymbol(12));
    }

    @Test
    public void statusBarHeightTranslucentBarsAndIcons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        int height = StatusBarUtil.getStatusBarHeight(activity.getResources());
        assertEquals(PxUtils.dip2px(36), height); // the system's own height is looked up by hidden names
        View placeholder = new View(activity);
        // The placeholder starts 0 px tall; setFadeStatusBarHeight must set its height to the
        // status-bar height.
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(10, 0));
        StatusBarUtil.setFadeStatusBarHeight(activity, placeholder);
        assertEquals(height, placeholder.getLayoutParams().height);
        // The one-argument form makes the bar transparent and lets the layout run under it; the
        // boolean form then sets or clears the light-status-bar flag.
        StatusBarUtil.setTranslate(activity);
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtil.setTranslate(activity, true);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.setTranslate(activity, false);
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Window dialogWindow = new Dialog(activity).getWindow();
        StatusBarUtil.translateDialog(dialogWindow);
        int translucent = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        assertEquals(translucent, dialogWindow.getAttributes().flags & translucent);
    }
}
