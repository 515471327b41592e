package com.xm.ark.adcore.ad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashClickEyeTest {

    @Test
    public void splashViewMovesIntoTheNextActivitysCornerWindowAndLeavesOnClose() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        View splashView = new View(splash);
        splash.setContentView(splashView);
        ViewGroup splashContent = splash.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        CSJSplashAd ad = new CSJSplashAd(new int[]{90, 160});
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
        manager.setup(ad, splashView, splashContent);
        manager.setReady(true);

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        new SplashClickEyeActivityHelper(next).checkAndInitSplashClickEye();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup content = next.findViewById(android.R.id.content);
        FrameLayout window = (FrameLayout) splashView.getParent();
        assertSame(content, window.getParent());
        assertEquals(ViewUtils.dp2px(next, 90), window.getLayoutParams().width);
        assertEquals(ViewUtils.dp2px(next, 160), window.getLayoutParams().height);
        assertNull(manager.getAd());

        ArrayList<View> close = new ArrayList<>();
        content.findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertNull(window.getParent());
        assertEquals(View.GONE, window.getVisibility());
        manager.setReady(false);
    }
}
