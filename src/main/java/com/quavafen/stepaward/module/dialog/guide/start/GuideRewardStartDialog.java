/*
 * The constructor builds the presenter, sets the layout and runs GuideRewardStartAction.
 * onInitViewsAction then finds the views, wires the button and asks the presenter for the user's
 * info. onUserInfo rolls the shown number from 0 to the reward over one second. Each step and the
 * end pass through small action classes back into this dialog. A click reaches onClickAction
 * through GuideStartAction, which closes this dialog and opens the reward activity with the same
 * listener.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.module.dialog.guide.OnGuideResultListener;
import com.quavafen.stepaward.module.dialog.guide.show.GuideShowRewardDialogActivity;

/**
 * The new-user reward's start: it asks for the user's info and rolls its number up to the user's reward; once the
 * roll ends its button opens, closing this and showing the reward dialog.
 */
public class GuideRewardStartDialog extends AppCompatDialog implements UserInfoCallback {
    private final OnGuideResultListener listener;
    private final GuideRewardStartPresenter presenter;
    private TextView rewardView;
    private View startButton;
    /**
     * Set in onUserInfo so that a click passes on the same amount; it is 0 until the info arrives.
     */
    private int reward;

    public GuideRewardStartDialog(Context context, OnGuideResultListener listener) {
        super(context, R.style.common_dialog_with_dim);
        this.listener = listener;
        presenter = new GuideRewardStartPresenter(context, this);
        setContentView(R.layout.dialog_guide_reward_start);
        new GuideRewardStartAction(this).invoke();
    }

    void onInitViewsAction() {
        rewardView = findViewById(R.id.guide_start_reward);
        startButton = findViewById(R.id.guide_start_btn);
        startButton.setOnClickListener(v -> new GuideStartAction(this).invoke());
        presenter.requestUserInfo();
    }

    @Override
    public void onUserInfo(UserInfo info) {
        reward = info.getReward();
        // Example: reward 50 shows values counting from 0 up to 50 across 1000 ms, while a reward
        // of 0 shows 0 throughout.
        ValueAnimator roll = ValueAnimator.ofInt(0, reward).setDuration(1000);
        // getAnimatedValue returns an Integer here because the animator was made with ofInt.
        roll.addUpdateListener(animation -> new GuideStartIntegerAction(this).invoke(animation.getAnimatedValue()));
        roll.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new GuideStartDismissAction(GuideRewardStartDialog.this).invoke();
            }
        });
        roll.start();
    }

    void onRefreshAnimationUpdate(Integer value) {
        rewardView.setText(String.valueOf(value));
    }

    void onRefreshAnimationEnd() {
        startButton.setEnabled(true);
    }

    void onClickAction() {
        // The dialog closes first, then the reward screen opens with the amount from onUserInfo
        // and the listener given to the constructor.
        dismiss();
        GuideShowRewardDialogActivity.start(getContext(), reward, listener);
    }
}
