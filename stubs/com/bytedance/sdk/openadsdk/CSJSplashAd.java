/* Stand-in for Pangle's (CSJ) splash ad (ad service, not served): its click-eye window is a plain view whose tap closes it. */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {

    private final int[] clickEyeSizeDp;
    private SplashClickEyeListener clickEyeListener;

    /** @param clickEyeSizeDp the click-eye's width and height in dp, or null when the ad gives none */
    public CSJSplashAd(int[] clickEyeSizeDp) {
        this.clickEyeSizeDp = clickEyeSizeDp;
    }

    public int[] getSplashClickEyeSizeToDp() {
        return clickEyeSizeDp;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public void showSplashClickEyeView(ViewGroup container) {
        View closeView = new View(container.getContext());
        closeView.setContentDescription("close");
        closeView.setOnClickListener(v -> {
            container.removeView(v);
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClose();
            }
        });
        container.addView(closeView, 1, 1);
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        }
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
