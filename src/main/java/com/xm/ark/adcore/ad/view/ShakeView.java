/*
 * Plays a Lottie animation while attached and hides itself after five seconds, shrinking uniformly
 * when its laid-out size is narrower or shorter than 270×130 dp. onFinishInflate looks up the
 * child views and sets the animation, so the view relies on being inflated from a layout holding
 * those ids. onAttachedToWindow starts playback, schedules a one-shot size check for the first
 * layout pass and posts the hide task. onDetachedFromWindow cancels playback and the pending hide.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.xm.ark.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.PxUtils;
import com.xmiles.step_xmiles.StringDecoder;

/**
 * 抖动动画View
 *
 */
public class ShakeView extends LinearLayout {

    /**
     * Assigned in onFinishInflate and used by the attach, detach and hide paths.
     */
    private LottieAnimationView animationView;
    private TextView titleView;

    public ShakeView(Context context) {
        this(context, null);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 缩放到合适大小
     */
    private void scaleToFit(int width, int height) {
        // Only shrinks, never enlarges: the smaller of the two ratios is applied to both axes so
        // the whole content fits. Example at density 1: measured 216×130 gives scaleW 0.8 and
        // scaleH 1.0, so scale is 0.8. Scaling changes only how the view is drawn, not its
        // measured size.
        float targetWidth = PxUtils.dip2px(270);
        float targetHeight = PxUtils.dip2px(130);

        if (width < targetWidth || height < targetHeight) {
            float scaleW = width / targetWidth;
            float scaleH = height / targetHeight;
            float scale = Math.min(scaleW, scaleH);
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + scaleW + StringDecoder.decode("")
                    + scaleH + StringDecoder.decode("") + scale;

            setScaleX(scale);
            setScaleY(scale);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        StringDecoder.decode("");
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the fit run once per attach, after measurement has
                // produced real sizes.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                StringDecoder.decode("");
                String logMessage = StringDecoder.decode("") + getMeasuredWidth()
                        + StringDecoder.decode("") + getMeasuredHeight();

                scaleToFit(getMeasuredWidth(), getMeasuredHeight());
            }
        });

        animationView.playAnimation();
        // Removed again in onDetachedFromWindow so it cannot fire on a detached view.
        ThreadUtils.runInUIThreadDelayed(hideRunnable, 5 * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        StringDecoder.decode("");

        animationView.cancelAnimation();
        ThreadUtils.removeFromUiThread(hideRunnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        StringDecoder.decode("");
        StringDecoder.decode("");

        animationView = findViewById(R.id.lottie_anim_view);
        titleView = findViewById(R.id.tv_title);

        animationView.setAnimation(StringDecoder.decode(""));
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animationView.cancelAnimation();
            setVisibility(GONE);
        }
    };
}
