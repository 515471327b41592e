/*
 * Shows a reward progress bar with two labels, the day's maximum and the current amount, and draws
 * the current-amount label shifted sideways so it is centred over the bar's filled end. The views
 * are looked up in onFinishInflate, so setRewardProgress only works after inflation. It stores
 * progressPercent, which drawChild reads on the next draw.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xm.ark.R;

public class DayRewardProgressBar extends RelativeLayout {
    private int progressPercent;

    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 进度
     */
    private TextView progressText;
    /**
     * 当日金币总额
     */
    private TextView maxRewardText;

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 进度条计算显示、根据实时长度和宽度百分比计算
     */
    private boolean drawProgressChild(Canvas canvas, View child, long drawingTime) {
        int progressWidth = progressBar.getWidth();
        int textWidth = progressText.getWidth();

        // Position along the bar: a 300 px bar at 40% gives 120 px, and a 60 px label is then
        // moved 120 - 30 = 90 px from its laid-out position.
        int progressX = progressWidth * progressPercent / 100;
        int offsetX = progressX - textWidth / 2;
        canvas.save();
        //进度百分比
        canvas.translate(offsetX, 0);
        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return ret;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == progressText) {
            //金币值进度
            return drawProgressChild(canvas, child, drawingTime);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * 进度条、进度、当日金币
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.day_reward_progress_bar);
        progressText = findViewById(R.id.progress_tv);
        maxRewardText = findViewById(R.id.max_reward_tv);
    }

    /**
     * 设置进度条
     */
    public void setRewardProgress(int maxReward, int currentReward) {
        maxReward = Math.max(maxReward, 0);
        currentReward = Math.max(currentReward, 0);
        maxRewardText.setText(String.valueOf(maxReward));
        // Integer percent, 0 when either value is 0: max 500 and current 120 give 24. The value is
        // not capped at 100.
        int rewardPercent = (currentReward > 0 && maxReward > 0) ? currentReward * 100 / maxReward : 0;
        //金币进度百分比
        progressPercent = rewardPercent;
        //进度条
        progressBar.setProgress(rewardPercent);
        //金币值
        progressText.setText(String.valueOf(currentReward));
        // Redraw so drawChild applies the new offset to progressText.
        invalidate();
    }
}
