/*
 * Shows guidance toasts: a reusable top-anchored guide toast, one-off centered toasts and a
 * full-screen brand-specific layout. scheduleMessage drives a main-thread Handler that shows the
 * guide toast again every 5050 ms until a dismiss runnable calls stop after 60 s. stop sets
 * isStopped, which blocks every show path until scheduleMessage clears it. scheduleAppNotice
 * builds a ROM-dependent HTML message and shows it once after 1600 ms, gated by the shouldShow and
 * isPaused flags. All state is static and shared, and showGuideToast allows at most one show per
 * 5000 ms.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;
import com.xmiles.step_xmiles.StringDecoder;

import unnamed.AppInfoUtils;
import unnamed.BrandHelper;

public class GuideToastManager {
    /**
     * Created when the class loads, so RomPermissionManager must already hold a context the first
     * time any member here is touched.
     */
    private static Toast guideToast = new Toast(RomPermissionManager.getInstance().getContext());

    static {
        // One GuideToastView serves every guide show; showGuideToast casts the toast's view back
        // to it to change its content.
        guideToast.setView(new GuideToastView(RomPermissionManager.getInstance().getContext()).setLogo(AppInfoUtils.getAppIcon(RomPermissionManager.getInstance().getContext(), RomPermissionManager.getInstance().getContext().getPackageName())));
        guideToast.setDuration(Toast.LENGTH_LONG);
        isStopped = false;
    }

    private static Handler handler;
    private static Runnable dismissRunnable;
    private static Runnable showRunnable;
    /**
     * shouldShow stays true once requested until resetState clears it; isPaused holds notices back
     * without clearing that request.
     */
    private static boolean isPaused;
    private static boolean shouldShow;
    private static Toast currentToast;
    // 上次显示引导toast的时间
    private static long lastShowTime;
    private static boolean isStopped;

    public static void resetState() {
        shouldShow = false;
        isPaused = false;
    }

    public static void stop() {
        // Callbacks are removed only when both fields are set, but the fields are cleared either
        // way, so a later scheduleMessage starts fresh.
        if (handler != null && showRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            handler.removeCallbacks(showRunnable);
        }
        dismissRunnable = showRunnable = null;
        handler = null;
        isStopped = true;
    }

    public static void pause() {
        isPaused = true;
    }

    public static void scheduleAppNotice(boolean show) {
        // Once stopped, notices are ignored entirely, including the show request itself, until
        // scheduleMessage clears the flag.
        if (isStopped) return;
        if (show) {
            shouldShow = true;
        }
        if (shouldShow && !isPaused) {
            String message;
            // The ROM picks the text and the string resource; the romKey1 branch also needs
            // isOreoOrLater, and without it the default message is used.
            if (RomDetector.isRomKey3()) {
                message = StringDecoder.decode("")
                        + BrandHelper.getBrandLabel(RomPermissionManager.getInstance().getRomVersion())
                        + StringDecoder.decode("")
                        + BrandHelper.getBrandLabel(RomPermissionManager.getInstance().getRomVersion())
                        + StringDecoder.decode("")
                        + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name)
                        + StringDecoder.decode("");
            } else if (RomDetector.isRomKey1() && RomDetector.isOreoOrLater()) {
                message = StringDecoder.decode("")
                        + BrandHelper.getBrandLabel(RomPermissionManager.getInstance().getRomVersion())
                        + StringDecoder.decode("")
                        + BrandHelper.getBrandLabel(RomPermissionManager.getInstance().getRomVersion())
                        + StringDecoder.decode("")
                        + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.accessibility_name)
                        + StringDecoder.decode("")
                        + BrandHelper.getBrandLabel(RomPermissionManager.getInstance().getRomVersion())
                        + StringDecoder.decode("");

            } else {
                message = StringDecoder.decode("")
                        + BrandHelper.getBrandLabel(RomPermissionManager.getInstance().getRomVersion())
                        + StringDecoder.decode("")
                        + BrandHelper.getBrandLabel(RomPermissionManager.getInstance().getRomVersion())
                        + StringDecoder.decode("")
                        + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name)
                        + StringDecoder.decode("");
            }
            // The handler is created lazily here and in scheduleMessage, and stop discards it.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            final CharSequence text = message;
            // The notice is shown once after 1600 ms and is not reposted; showMessage still
            // applies the stop flag and the 5000 ms limit when it runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMessage(Html.fromHtml(text.toString()));
                }
            }, 1600);
        }
    }

    public static void showToast(CharSequence charSequence) {
        showSyncToast(charSequence, Toast.LENGTH_LONG);
    }

    public static void showSyncToast(CharSequence msg, int time) {

        if (RomPermissionManager.getInstance().getContext() == null) return;
        if (isStopped) return;
        // Each call inflates a fresh view and Toast, so these toasts share neither content nor the
        // time limit with the guide toast.
        View view = LayoutInflater.from(RomPermissionManager.getInstance().getContext()).inflate(R.layout.toast_mine_sync, null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(msg);
        Toast toast = new Toast(RomPermissionManager.getInstance().getContext());
        WindowManager systemService = (WindowManager) RomPermissionManager.getInstance().getContext().getSystemService(StringDecoder.decode(""));
        Display defaultDisplay = systemService.getDefaultDisplay();
        int height = defaultDisplay.getHeight();

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(time);
        toast.setView(view);
        toast.show();
    }

    public static void scheduleMessage(final CharSequence sequence, final boolean vivoLayout) {
        // Scheduling revives the manager after stop, so every show path works again.
        isStopped = false;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (showRunnable != null) {
            // a new message replaces the one still scheduled
            handler.removeCallbacks(showRunnable);
        }
        showRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isStopped) {
                    showGuideToast(sequence, vivoLayout);
                    // The runnable reposts through the field, and 5050 ms exceeds the 5000 ms
                    // limit in showGuideToast, so every repeat is shown: at 1600, 6650, 11700 ms
                    // and so on.
                    handler.postDelayed(showRunnable, 5050);
                }
            }
        };
        // The dismiss runnable is kept across calls, so each call posts it again; the first to run
        // calls stop, which removes the rest, so calls at 0 s and 30 s still stop at 60 s.
        if (dismissRunnable == null) {
            dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            };
        }
        handler.postDelayed(showRunnable, 1600);
        // 一分钟后自动停止
        handler.postDelayed(dismissRunnable, 60000);
    }

    public static void showStickyMessage(CharSequence sequence) {
        scheduleMessage(sequence, false);
    }

    public static void showMessage(CharSequence toastMessage) {
        showGuideToast(toastMessage, false);
    }

    public static void showGuideToast(CharSequence toastMessage, boolean vivoLayout) {
        if (RomPermissionManager.getInstance().getContext() == null) return;
        if (isStopped) return;
        long now = System.currentTimeMillis();
        // More than 5000 ms must pass: a show at 0 blocks calls at 3000 and 5000, and a call at
        // 5001 goes through; lastShowTime moves only when a toast is shown.
        if (now - lastShowTime > 5000) {
            lastShowTime = now;
        } else {
            return;
        }
        // A message equal to the decoded marker advances the guide view by one step instead of
        // replacing its text, and keeps the previous layout flag.
        if (StringDecoder.decode("").equals(toastMessage.toString())) {
            ((GuideToastView) guideToast.getView()).nextStep();
        } else {
            ((GuideToastView) guideToast.getView()).setContent(toastMessage);
            ((GuideToastView) guideToast.getView()).setVivoLayout(vivoLayout);
        }
        // The toast sits near the top, 140 dp down, converted for the screen's density.
        guideToast.setGravity(Gravity.TOP, 0, DisplayUtil.dpToPx(140));
        currentToast = guideToast;
        guideToast.show();
    }

    public static void showCustomToast() {
        // Posted to the main thread so it can be called from any thread.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (RomPermissionManager.getInstance().getContext() == null) return;
                View view = LayoutInflater.from(RomPermissionManager.getInstance().getContext()).inflate(BrandHelper.getLayoutForBrand(RomPermissionManager.getInstance().getRomVersion()), null);
                // The root is sized to the full screen width and to the screen height plus 100 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight() + 100);
                view.findViewById(R.id.root).setLayoutParams(layoutParams);
                view.requestLayout();
                Toast toast = new Toast(RomPermissionManager.getInstance().getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(view);
                // The guide toast is cancelled so the full-screen layout is not shown on top of
                // it.
                guideToast.cancel();
                toast.show();
            }
        });
    }
}
