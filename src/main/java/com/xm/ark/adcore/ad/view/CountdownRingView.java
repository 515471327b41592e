/*
 * Draws a ring progress arc clockwise from the top, with its sweep set by setProgress in 0..1 and
 * its stroke width and colour set by the caller. The oval is inset by half the stroke width so the
 * round-capped arc stays inside the view. An animator handed in with setAnimator is paused when
 * the window is hidden and resumed when it shows again; the view never starts or ends it.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.xmiles.step_xmiles.StringDecoder;

public class CountdownRingView extends View {

    private ValueAnimator animator;

    private float inset;
    private float progress = 0;
    private final Paint paint = new Paint();

    public CountdownRingView(Context context) {
        this(context, null);
    }

    public CountdownRingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CountdownRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProcessWidth(float processWidth) {
        if (this.paint == null) {
            return;
        }
        paint.setStrokeWidth(processWidth);
        // A stroke straddles its path, so half its width is kept as inset: with width 8 the oval
        // runs 4 px in from each edge and the ring is not clipped.
        inset = paint.getStrokeWidth() / 2;
    }

    public void setProcessColor(@ColorInt int color) {
        if (paint == null) {
            return;
        }
        paint.setColor(color);
    }

    public void setProgress(@FloatRange(from = 0, to = 1) float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // 进度已满时不绘制圆弧
        if (progress == 1) {
            canvas.drawColor(Color.TRANSPARENT);
            return;
        }
        // The sweep starts at -90 degrees (twelve o'clock) and grows clockwise by 360 × progress;
        // progress 0.25 draws a quarter ring ending at three o'clock.
        canvas.drawArc(inset, inset, getMeasuredWidth() - inset, getMeasuredHeight() - inset,
                -90, 360 * progress, false, paint);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Only a paused animator is resumed, so one that was never started is left alone.
            if (null != animator && animator.isPaused()) {
                animator.resume();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            // isStarted is also true during a start delay, so hiding the window pauses the
            // animator wherever it is.
            if (null != animator && animator.isStarted()) {
                animator.pause();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

}
