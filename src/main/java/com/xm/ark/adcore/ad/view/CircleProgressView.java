/*
 * Draws a background ring with a progress arc running clockwise from 12 o'clock.
 * setProgressWithAnim sets a target and starts a ValueAnimator going from 0 to 20 over 3 seconds;
 * each update adds the change in value to progress, capped at the target. If a run ends below the
 * target it is restarted, so progress rises by up to 20 points per 3-second run. completeRunnable
 * fires when progress first reaches 100.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.xm.ark.R;

public class CircleProgressView extends View {

    private int viewWidth, viewHeight;
    private Paint paint;
    private int bgColor, topColor;
    private float strokeWidth;
    private RectF arcBounds;
    /**
     * Ceiling for progress during animation.
     */
    private float targetProgress = 0;
    private float sweepAngle;
    private float progress = 0;
    private ValueAnimator animator;
    /**
     * Reset at the start of each run so that one run's deltas add up to 20.
     */
    private float lastAnimValue = 0;

    private Runnable completeRunnable;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        bgColor = ta.getColor(R.styleable.CircleProgressView_bgColor, Color.WHITE);
        topColor = ta.getColor(R.styleable.CircleProgressView_topColor, Color.BLACK);
        // Default width is 6 raw px, not dp.
        strokeWidth = ta.getDimension(R.styleable.CircleProgressView_strokeWidth, 6);
        ta.recycle();

        initPaint();
    }

    private void startAnimation() {
        // A running animator is not restarted; a new target takes effect through the cap in the
        // update listener.
        if (animator != null && animator.isRunning()) {
            return;
        }
        lastAnimValue = 0;
        // Animated value goes from 0 to 20 over 3 s.
        animator = ObjectAnimator.ofFloat(0, 20);
        animator.setDuration(3 * 1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The restart is posted to run later, not called inside the end callback.
                if (progress < targetProgress) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            startAnimation();
                        }
                    });
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                float addProgress = value - lastAnimValue;
                float lastProgress = progress;
                // Progress 30, last value 5 and value 7.5 add 2.5, giving 32.5, or 31 if the
                // target is 31; a target below progress pulls progress down to it.
                progress = Math.min(progress + addProgress, targetProgress);
                setProgress(progress);
                lastAnimValue = value;
                // Fires only on the update that crosses 100.
                if (progress >= 100 && lastProgress < 100) {
                    if (completeRunnable != null) {
                        completeRunnable.run();
                    }
                }
            }
        });
        animator.start();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 底色圆环
        paint.setColor(bgColor);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        // 上层
        paint.setColor(topColor);
        // -90 degrees is 12 o'clock; the arc runs clockwise by sweepAngle.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        float halfStrokeWidth = strokeWidth / 2;
        // Inset by half the stroke so the ring stays inside the view.
        arcBounds = new RectF(halfStrokeWidth, halfStrokeWidth, viewWidth - halfStrokeWidth, viewHeight - halfStrokeWidth);
    }

    public void setCompleRunnable(Runnable completeRunnable) {
        this.completeRunnable = completeRunnable;
    }

    public void setProgress(@FloatRange(from = 0, to = 100) float progress) {
        // Maps 0-100 to degrees, capped at 360, so 25 gives 90. Only the drawn angle changes; the
        // progress field the animation adds to stays the same.
        sweepAngle = Math.min(360, ((progress / 100) * 360));
        invalidate();
    }

    public void setProgressWithAnim(@FloatRange(from = 0, to = 100) float progress) {
        this.targetProgress = progress;
        // Posted, so the animation starts later from the view's message queue.
        post(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        });
    }
}
