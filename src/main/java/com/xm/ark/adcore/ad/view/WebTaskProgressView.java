/*
 * Draws a horizontal progress bar: a round-capped line as the track, a crop of the start bitmap
 * stretched over the filled part, and the end bitmap as a cap at the fill's right edge. Progress
 * is on a 0–100 scale. setProgressWithAnim stores a target and starts an animator that raises the
 * current value by at most 20 units per 3-second run, capped at the target, and restarts while it
 * is still short. The completion runnable runs on the frame where progress first comes within 1 of
 * 100. onMeasure creates the rectangles that onDraw uses, so drawing relies on a prior measure
 * pass.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.xm.ark.R;

/**
 * 网页任务的进度View
 *
 */
public class WebTaskProgressView extends View {
    // 线条画笔
    private Paint linePaint;
    private Paint bitmapPaint;
    private Paint auxPaint;
    // 图像
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    // 显示进度部分的
    private RectF progressRect;
    private ValueAnimator animator;
    /**
     * Read on every animation frame, so changing it mid-run takes effect at once, and lowering it
     * below currentProgress pulls the current value down on the next frame.
     */
    private float targetProgress = 0f;
    private float currentProgress = 0f;
    /**
     * Lets each frame add only the increase since the previous frame.
     */
    private float lastAnimValue = 0f;

    //图片裁剪部分
    private Rect bitmapClipRect;
    private RectF endBitmapRect;
    private PorterDuffXfermode xfermode;
    // 进度百分比， 0-1
    private float progressFraction;

    private Runnable completeRunnable;

    public WebTaskProgressView(Context context) {
        super(context);
        initPaints();
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化本地创建的画笔
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(0xFFE1C96C);
        linePaint.setFilterBitmap(true);
        startBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_bg);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_end);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        bitmapPaint = new Paint();
        auxPaint = new Paint();
        endBitmapRect = new RectF();
    }

    /**
     * 启动 进度条动画
     */
    private void startProgressAnimation() {
        //判断是否正在执行动画
        if (animator != null && animator.isRunning()) {
            // A running animator already reads the latest targetProgress on each frame, and its
            // end listener starts another run if the target is still ahead.
            return;
        }
        lastAnimValue = 0f;
        // Each run adds up to 20 units over 3000 ms, so going from 0 to 100 takes five runs, about
        // 15 seconds.
        animator = ObjectAnimator.ofFloat(0, 20);
        animator.setDuration(3000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentProgress < targetProgress) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            startProgressAnimation();
                        }
                    });
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Example: current 38, target 40 and a frame delta of 5 give 40, not 43.
                float delta = value - lastAnimValue;
                float lastProgress = currentProgress;
                //超过目标进度时，停在目标进度
                currentProgress = Math.min(currentProgress + delta, targetProgress);
                setProgress(currentProgress);
                lastAnimValue = value;

                // Fires only on the frame that enters the 99–101 band from outside it, e.g. 98.5
                // to 99.2. Because current is capped at the target, this needs a target of at
                // least 99.
                if (Math.abs(currentProgress - 100) <= 1 && Math.abs(lastProgress - 100) > 1) {
                    if (completeRunnable != null) {
                        completeRunnable.run();
                    }
                }
            }
        });
        animator.start();
    }

    private void setProgress(@FloatRange(from = 0, to = 100) float progress) {
        float fraction = progress / 100f;
        if (fraction < 0) {
            fraction = 0;
        }
        if (fraction > 1) {
            fraction = 1;
        }
        progressFraction = fraction;
        invalidate();
    }

    /**
     * Listeners are removed first because cancel also delivers onAnimationEnd, whose restart would
     * otherwise begin a new run.
     */
    public void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * 画
     * 进度条
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int totalWidth = getWidth();
        int height = getHeight();
        //进度条部分
        int progressRight = (int) (getWidth() * progressFraction);
        // The destination reaches half a height further at full progress, leaving room for the end
        // cap. Example: width 400, height 40 and fraction 0.5 give a source crop up to 200 and a
        // destination up to 210, and the cap then spans 190 to 210.
        int progressBitmapRight = (int) ((getWidth() + getMeasuredHeight() / 2) * progressFraction);
        // Starting the line half a height in lets its round cap, whose radius is half the stroke
        // width, reach exactly the left edge.
        int startX = getHeight() / 2;
        int centerY = height / 2;
        //先画线
        linePaint.setStrokeWidth(height);
        canvas.drawLine(startX, centerY, totalWidth, centerY, linePaint);

        //开始位图的宽度，
        bitmapClipRect.set(bitmapClipRect.left, bitmapClipRect.top, progressRight, bitmapClipRect.bottom);
        // Only the right edges change; left, top and bottom come from the rectangles created in
        // onMeasure.
        progressRect.set(progressRect.left, progressRect.top, progressBitmapRight, progressRect.bottom);
        canvas.drawBitmap(startBitmap, bitmapClipRect, progressRect, bitmapPaint);

        endBitmapRect.set(progressRect.right - startX, progressRect.top, progressRect.right, progressRect.bottom);
        canvas.drawBitmap(endBitmap, null, endBitmapRect, bitmapPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is the start bitmap's size. EXACTLY takes the spec, AT_MOST caps the
        // bitmap size, and UNSPECIFIED keeps it.
        int width = startBitmap.getWidth();
        int height = startBitmap.getHeight();
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        } else if (wMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, wSize);
        }

        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        } else if (hMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, hSize);
        }
        setMeasuredDimension(width, height);


        // Created once, on the first measure, with that pass's height; later height changes do not
        // update their bottoms.
        if (progressRect == null) {
            progressRect = new RectF(0, 0, 0, getMeasuredHeight());
            bitmapClipRect = new Rect(0, 0, 0, getMeasuredHeight());
        }
    }


    public void setCompleRunnable(Runnable completeRunnable) {
        this.completeRunnable = completeRunnable;
    }

    public void setProgressWithAnim(@FloatRange(from = 0, to = 100) float progress) {
        targetProgress = progress;
        post(new Runnable() {
            @Override
            public void run() {
                startProgressAnimation();
            }
        });
    }
}
