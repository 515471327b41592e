/*
 * Turns a registered splash ad into a small floating "click eye" over the activity's content view
 * once the shared manager reports it ready. checkAndInitSplashClickEye must run after the
 * manager's setup and setReady; when not ready it resets the manager so stale ad and view
 * references are dropped. buildClickEyeView starts the shrink animation and, when it ends, asks
 * the ad to show its click-eye view in the content view and resets the manager. The listener given
 * to the ad later hides and detaches the floating wrapper and resets the manager again.
 */
package com.xm.ark.adcore.ad.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashClickEyeActivityHelper {

    private final Activity activity;

    public SplashClickEyeActivityHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * Returns the wrapper from attachToContainer, or null when the manager holds no ad (soft
     * reference cleared or reset) or no target view; the shrink animation starts as soon as this
     * returns.
     */
    private View buildClickEyeView() {
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();

        CSJSplashAd ad = manager.getAd();
        if (ad == null) {
            return null;
        }


        ViewGroup contentView = activity.findViewById(android.R.id.content);
        return manager.attachToContainer(contentView, new SplashClickEyeManager.AnimationCallback() {
            @Override
            public void onStart(int duration) {
            }

            @Override
            public void onEnd() {
                // The content view is looked up again here because this runs later, from the
                // animation's end listener.
                ad.showSplashClickEyeView(activity.findViewById(android.R.id.content));
                manager.reset();
            }
        });
    }

    public void checkAndInitSplashClickEye() {
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
        if (!manager.isReady()) {
            manager.reset();
            return;
        }

        // A null result means nothing was attached, so no transition override or listener is set
        // up.
        final View view = buildClickEyeView();
        if (view == null) return;

        // 禁用 Activity 切换动画
        activity.overridePendingTransition(0, 0);

        CSJSplashAd ad = manager.getAd();
        ClickEyeListener listener = new ClickEyeListener(view, ad);

        // The ad is read again from its soft reference; if it has been cleared meanwhile, no close
        // listener is registered.
        if (ad != null) {
            ad.setSplashClickEyeListener(listener);
        }
    }

    static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Soft references keep the listener from holding the view and ad alive; a cleared view
         * reference skips the removal in onSplashClickEyeClose.
         */
        private SoftReference<View> viewRef;
        private SoftReference<CSJSplashAd> adRef;

        public ClickEyeListener(View view, CSJSplashAd ad) {
            this.viewRef = new SoftReference<>(view);
            this.adRef = new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {

        }

        @Override
        public void onSplashClickEyeClick() {

        }

        @Override
        public void onSplashClickEyeClose() {
            // The references are nulled after the first removal, so a repeated close call only
            // resets the manager.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ViewUtils.removeFromParent(viewRef.get());
                viewRef = null;
                adRef = null;
            }
            SplashClickEyeManager.getInstance().reset();
        }
    }

}
