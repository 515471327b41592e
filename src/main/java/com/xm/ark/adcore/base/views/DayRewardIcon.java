/*
 * Shows a gold-coin icon with a coin count and plays a bouncing slide-in on the icon. Only the
 * icon child is drawn through an offscreen layer limited to layerBounds and shifted down by
 * translateY, so any part pushed below the layer's bottom edge is cut off. A one-second
 * ValueAnimator drives translateY from slideDistance down to 0 with a bounce, and each time it
 * ends it posts replayRunnable to run again 3 seconds later. Becoming visible starts this loop;
 * becoming hidden or being detached cancels the animator and removes the pending replay.
 */
package com.xm.ark.adcore.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.utils.PxUtils;
import com.xmiles.step_xmiles.StringDecoder;

/**
 * 淘金币悬浮框
 **/

public class DayRewardIcon extends RelativeLayout {

    /**
     * 控件内容滑动距离（隐藏内容距离）
     */
    private static final int slideDistance = PxUtils.dip2px(35);

    /**
     * 淘金币
     */
    private View goldIcon;
    /**
     * 数字
     */
    private TextView coinText;

    /**
     * 用于Y轴平移
     */
    private IntEvaluator evaluator = new IntEvaluator();

    /**
     * 内容Y轴平移
     */
    private int translateY;

    /**
     * 金币图标掩码
     */
    private Paint fillPaint = new Paint();
    /**
     * Paint for the inner DST_IN layer: when that layer is restored, the icon pixels already in
     * the outer layer survive only where it holds opaque fill, so together with fillPaint it works
     * as a rectangular mask.
     */
    private Paint dstInPaint = new Paint();

    /**
     * 图层大小
     */
    private RectF layerBounds = new RectF();

    /**
     * 延迟3s后重新播放动画
     */
    private Runnable replayRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimation();
        }
    };

    /**
     * 动画
     */
    private ValueAnimator animator;

    public DayRewardIcon(Context context) {
        this(context, null);
    }

    public DayRewardIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_icon_layout, this, true);
        initViews();
    }

    private void initViews() {

        goldIcon = findViewById(R.id.gold_icon);
        coinText = findViewById(R.id.coin_tv);

        /**
         * 金币图标掩码画笔
         */
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

        dstInPaint.setAntiAlias(true);
        dstInPaint.setDither(true);
        dstInPaint.setColor(Color.BLACK);
        dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * 画金币图标
     */
    private boolean drawChildWithMask(Canvas canvas, View child, long drawingTime) {

        // Outer layer bounded by layerBounds, which stays empty until onSizeChanged sets it;
        // everything drawn below is composited back when restoreToCount(layer) runs.
        int layer = canvas.saveLayer(layerBounds, fillPaint, Canvas.ALL_SAVE_FLAG);

        int sc = canvas.save();
        // The save/restore pair keeps this shift on the icon only, not on the mask rectangle drawn
        // next.
        canvas.translate(0, translateY);
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(sc);

        // The opaque rect drawn into this DST_IN layer keeps the icon pixels inside layerBounds;
        // restoring to layer merges both layers in one step.
        canvas.saveLayer(layerBounds, dstInPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(layerBounds, fillPaint);
        canvas.restoreToCount(layer);
        return ret;
    }

    private void updateTranslation(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // IntEvaluator gives slideDistance + f * (0 - slideDistance): if slideDistance is 105 px,
        // a fraction of 0.5 gives 52 px, and the final fraction 1 leaves the icon at rest at 0.
        translateY = evaluator.evaluate(fraction, slideDistance, 0);
        invalidate();
    }

    /**
     * 绘制子控件
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Only the gold icon is shifted and masked; coinText and any other child draw normally.
        if (child == goldIcon) {
            return drawChildWithMask(canvas, child, drawingTime);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling also fires onAnimationEnd, which posts replayRunnable again, so the removal
        // below must follow the cancel or the loop would restart 3 seconds later.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (replayRunnable != null) {
            removeCallbacks(replayRunnable);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //图层高度：去掉底部24dp
        int layerHeight = h - PxUtils.dip2px(24);
        // For example, a view 100dp tall masks the icon at 76dp, so the slid-down part below that
        // line stays hidden.
        layerBounds.set(0, 0, w, layerHeight);
    }

    /**
     * 可见时开启动画，不可见时停止
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            if (replayRunnable != null) {
                removeCallbacks(replayRunnable);
            }
        }
    }

    /**
     * 设置金币
     */
    public void setReward(int coin) {
        if (coinText != null) {
            // A positive count is formatted with the pattern from StringDecoder; zero or a
            // negative count clears the text.
            coinText.setText(coin > 0 ? String.format(StringDecoder.decode(""), coin) : "");
        }
    }

    /**
     * 开启动画
     */
    public void startAnimation() {

        // The animator is built once, so its listeners are added a single time however often this
        // is called.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(1000);
            // Every end, including one caused by cancel, schedules a replay 3 seconds later.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    //延迟3s后再次播放动画
                    postDelayed(replayRunnable, 3000);
                }
            });
            animator.addUpdateListener(animation -> updateTranslation(animation));
        }

        // A call while a run is in progress is ignored instead of restarting it.
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }
}
