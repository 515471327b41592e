/*
 * Keeps a demo animation looping. When the animation ends, the switch states are reset after one
 * second and the start animators play again after three. It reaches the activity and its animators
 * through the step3.step2.step1.listener chain, so every link must be set before the animation
 * ends.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class GuideChainRestart extends AnimatorListenerAdapter {
    final GuideChainStep3 step3;

    GuideChainRestart(GuideChainStep3 step3) {
        this.step3 = step3;
    }

    private void playWithAnimator(ObjectAnimator animator, ObjectAnimator withAnimator) {
        step3.step2.step1.listener.activity.animatorSet.play(animator).with(withAnimator);
        step3.step2.step1.listener.activity.animatorSet.start();
    }

    /**
     * The start pattern: only the first switch on, with the finger hint hidden.
     */
    private void showInitialState() {
        step3.step2.step1.listener.activity.switch1.setChecked(true);
        step3.step2.step1.listener.activity.switch2.setChecked(false);
        step3.step2.step1.listener.activity.switch3.setChecked(false);
        step3.step2.step1.listener.activity.switch4.setChecked(false);
        step3.step2.step1.listener.activity.guideFinger.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both delays count from the animation end, so the reset stays on screen for two seconds
        // before the replay.
        step3.step2.step1.listener.activity.handler.postDelayed(this::showInitialState, 1000);
        step3.step2.step1.listener.activity.handler.postDelayed(() -> playWithAnimator(step3.step2.step1.listener.startAnimator, step3.step2.step1.listener.startWithAnimator), 3000);
    }
}
