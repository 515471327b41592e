/*
 * Shows a reward figure and a total-coin figure that count together from start values to target
 * values over a 700 ms linear roll, then notifies a listener. setRewardData stores all four
 * numbers and starts the roll. Each frame reads one shared fraction and interpolates both texts
 * from the stored fields, so the two counters always finish together. flip mirrors the view and
 * its text block as a pair.
 */
package com.xm.ark.adcore.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.R;

public class DayRewardDetailView extends RelativeLayout {

    private View detailTextLayout;
    private TextView extraRewardView;
    private TextView totalCoinView;

    private IntEvaluator evaluator = new IntEvaluator();
    /**
     * Created on the first roll and reused afterwards, so its listeners are attached once.
     */
    private ValueAnimator rollAnimator;

    private int startTotalCoin;
    private int startRewardCoin;

    private int curRewardCoin;
    /**
     * Target of the total roll; callers also read it back as the starting total for the next roll.
     */
    private int curTotalCoin;

    private AnimListener animListener;

    public DayRewardDetailView(Context context) {
        this(context, null);
    }

    public DayRewardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_detail_float_layout, this, true);
        bindViews();
    }

    private void bindViews() {
        extraRewardView = findViewById(R.id.extra_reward);
        totalCoinView = findViewById(R.id.total_coin);
        detailTextLayout = findViewById(R.id.detail_text_layout);
    }

    private void startRoll() {
        if (rollAnimator == null) {
            // Animates 0 to 1 only to drive the fraction; the shown numbers never use this int
            // value.
            rollAnimator = ObjectAnimator.ofInt(0, 1);
            rollAnimator.setDuration(700);
            rollAnimator.setInterpolator(new LinearInterpolator());
            rollAnimator.addUpdateListener(animation -> {
                updateTexts(animation);
            });

            rollAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (animListener != null) {
                        animListener.onEnd();
                    }
                }
            });
        }

        // A running roll is not restarted, but updateTexts reads the fields on every frame, so new
        // values from setRewardData take over mid-roll at the current fraction.
        if (!rollAnimator.isRunning()) {
            rollAnimator.start();
        }
    }

    private void updateTexts(ValueAnimator animator) {
        float percent = animator.getAnimatedFraction();
        // IntEvaluator gives start + fraction*(end-start) truncated to int, e.g. start 10, end 30
        // at fraction 0.5 gives 20; it counts down when end is below start.
        int curV = evaluator.evaluate(percent, startRewardCoin, curRewardCoin);
        extraRewardView.setText(String.valueOf(curV));

        curV = evaluator.evaluate(percent, startTotalCoin, curTotalCoin);
        totalCoinView.setText(String.valueOf(curV));

    }

    public int getCurRewardCoin() {
        return curRewardCoin;
    }

    public int getCurTotalCoin() {
        return curTotalCoin;
    }

    public void setRewardData(int startReward, int curReward, int startTotal, int curTotal) {
        curRewardCoin = curReward;
        curTotalCoin = curTotal;
        startRewardCoin = startReward;
        startTotalCoin = startTotal;

        startRoll();
    }

    /**
     * Turning the view 180 degrees mirrors it, and turning the text layout another 180 inside it
     * cancels that for the text, so only the frame faces the other way.
     */
    public void flip(boolean front) {
        if (front) {
            setRotationY(0f);
            detailTextLayout.setRotationY(0f);
        } else {
            setRotationY(180f);
            detailTextLayout.setRotationY(180f);
        }
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    public interface AnimListener {
        void onEnd();
    }

    /**
     * Changes only the stored total and starts no roll, so a later getCurTotalCoin returns it as
     * the baseline.
     */
    public void setCurTotalCoin(int curTotalCoin) {
        this.curTotalCoin = curTotalCoin;
    }
}
