/*
 * Watches accessibility events and, when one package shows an activity whose class name and
 * ActivityInfo text match decoded constants, adds a full-screen, translucent, non-touchable window
 * on top of it that plays the current start wallpaper muted. onAccessibilityEvent decides for each
 * event whether to call showOverlay or hideOverlay. These share overlayShown, lastEventTime, the
 * WindowManager and the views, which are created lazily. Events from other packages keep the
 * overlay only within one second of the last refresh and only for matching class names. Every
 * event is also forwarded to AccessibilityServiceManager, which is handed this service once it
 * connects.
 */
package com.quavafen.wallpaper.wxshow.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.VideoPlayView;
import com.quavafen.wallpaper.utils.CurrentWallpaperHolder;
import com.quavafen.wallpaper.utils.MmkvStore;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.xmiles.step_xmiles.StringDecoder;

import unnamed.AccessibilityServiceManager;

public class WxShowAccessibilityService extends AccessibilityService {
    private static final String tagString = StringDecoder.decode("");

    /**
     * Created by showOverlay and set to null by hideOverlay, so each show after a hide builds a
     * fresh view, while videoView is kept and reattached.
     */
    private LazyWallpaperDisplayView wallpaperView = null;
    private VideoPlayView videoView = null;
    private WindowManager windowManager;
    /**
     * True from showOverlay until hideOverlay; stops the same window from being added twice.
     */
    private boolean overlayShown = false;
    /**
     * Millisecond time of the last event that kept the overlay alive; hideOverlay resets it to 0.
     */
    private long lastEventTime;

    /**
     * lastEventTime is refreshed before the early return, so repeated target events while shown
     * only extend the keep-alive window instead of re-adding the view.
     */
    private void showOverlay(WallPaperSourceBean.RecordsBean wallpaper) {
        lastEventTime = System.currentTimeMillis();
        if (overlayShown) {
            return;
        }
        overlayShown = true;
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From O onward an accessibility service can use TYPE_ACCESSIBILITY_OVERLAY; older
        // releases fall back to TYPE_SYSTEM_ALERT, and from P the short-edges mode lets the window
        // reach into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable and not touchable, so all input reaches the app underneath, while the
        // layout flags let the window cover the whole screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Together with the 0.3 alpha on the view, this keeps the app beneath visible.
        params.format = PixelFormat.TRANSPARENT;
        if (wallpaperView == null) {
            wallpaperView = new LazyWallpaperDisplayView(this);
            wallpaperView.setAlpha(0.3f);
        }
        if (videoView == null) {
            videoView = new VideoPlayView(this);
        }
        // A view can have only one parent, so videoView is detached from any previous
        // wallpaperView before it is attached here.
        removeVideoView();
        wallpaperView.setWallpaper(wallpaper);
        wallpaperView.attachVideoView(videoView, 0);
        wallpaperView.startPlay(0,true);
        wallpaperView.setIsMute(true);
        windowManager.addView(wallpaperView, params);
    }

    /**
     * Removes the window only if it is attached, but always drops wallpaperView and clears
     * overlayShown, so calling it when nothing is shown does no harm. The event must have a
     * non-null package and class name, which onAccessibilityEvent checks.
     */
    private void hideOverlay(AccessibilityEvent accessibilityEvent) {
        lastEventTime = 0;
        if (wallpaperView != null) {
            // The window token is non-null only while the view is attached, so removeView is never
            // called on a view that was never added.
            if (wallpaperView.getWindowToken() != null) {
                String name2 = StringDecoder.decode("") + accessibilityEvent.getPackageName().toString() + StringDecoder.decode("") + accessibilityEvent.getClassName().toString();
                if (windowManager != null) {
                    removeVideoView();
                    windowManager.removeView(wallpaperView);
                }
            }
            wallpaperView = null;
        }
        overlayShown = false;
    }

    /**
     * Releases and detaches the player only when it has a parent; videoView is non-null here
     * because showOverlay creates it before the first call.
     */
    private void removeVideoView() {
        ViewParent parent = videoView.getParent();
        if (parent != null) {
            videoView.release();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoView);
            }
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {//实时监听
        // Each event, including null ones, goes to the manager before any filtering.
        AccessibilityServiceManager.getInstance().onAccessibilityEvent(this, accessibilityEvent);
        if (accessibilityEvent == null || accessibilityEvent.getPackageName() == null ||
                accessibilityEvent.getClassName() == null) return;
        String name = accessibilityEvent.getPackageName().toString() + StringDecoder.decode("")
                + accessibilityEvent.getClassName().toString();
        try {
            // Three cases: target package and target class (show or hide), target package with
            // another class, or any other package.
            if (StringDecoder.decode("").equals(accessibilityEvent.getPackageName().toString())) {
                if (StringDecoder.decode("").equals(accessibilityEvent.getClassName().toString())) {
                    // When the switch is off, the method returns without hiding, so an overlay
                    // that is already shown stays until another branch removes it.
                    boolean enabled = MmkvStore.INSTANCE.getBoolean(StringDecoder.decode(""));
                    // 开关控制
                    if (!enabled) return;

                    ComponentName componentName = new ComponentName(accessibilityEvent.getPackageName().
                            toString(), accessibilityEvent.getClassName().toString());
                    String classInfo = StringDecoder.decode("") + accessibilityEvent.getClassName().toString();
                    String componentInfo = StringDecoder.decode("") + componentName.toString();
                    // If the component cannot be resolved, the exception is caught below and the
                    // overlay state is left unchanged.
                    ActivityInfo activityInfo = getPackageManager().getActivityInfo(componentName, 0);
                    String activityDesc = StringDecoder.decode("") + activityInfo.toString();
                    if (activityInfo.toString().contains(StringDecoder.decode(""))) {
                        WallPaperSourceBean.RecordsBean startWallpaper = CurrentWallpaperHolder.getStartWallpaper();
                        // With no start wallpaper there is nothing to play, so no overlay is
                        // added.
                        if (startWallpaper == null) {
                            overlayShown = false;
                            return;
                        }
                        String name3 = StringDecoder.decode("");
                        showOverlay(startWallpaper);
                    } else {
                        String name2 = StringDecoder.decode("") + accessibilityEvent.getPackageName().toString() + StringDecoder.decode("") + accessibilityEvent.getClassName().toString();
                        hideOverlay(accessibilityEvent);
                    }
                } else {
                    // Inside the target package, other classes refresh the timestamp while the
                    // overlay is shown, and keep it only when their class name has the decoded
                    // prefix.
                    if (overlayShown) {
                        lastEventTime = System.currentTimeMillis();
                    }
                    if (!overlayShown ||
                            !accessibilityEvent.getClassName().toString().startsWith(StringDecoder.decode(""))) {
                        hideOverlay(accessibilityEvent);
                    }
                }
            } else {
                // Other packages never refresh lastEventTime. For example, if the overlay was
                // shown at 5000 ms, a matching event at 5800 keeps it, but one at 6200 hides it.
                if (!overlayShown) {
                    hideOverlay(accessibilityEvent);
                    return;
                }
                if ((System.currentTimeMillis() - lastEventTime) > 1000) {
                    hideOverlay(accessibilityEvent);
                    String name3 = StringDecoder.decode("");
                    return;
                }
                if (!accessibilityEvent.getClassName().toString().startsWith(StringDecoder.decode(""))) {
                    hideOverlay(accessibilityEvent);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; state stays as it was before the exception.
            String name4 = StringDecoder.decode("") + e.toString();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String name = StringDecoder.decode("");
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // After this the manager holds this service and is marked connected.
        AccessibilityServiceManager.getInstance().setService(this);
        AccessibilityServiceManager.getInstance().markConnected();
    }

    @Override
    public void onInterrupt() {
    }
}
