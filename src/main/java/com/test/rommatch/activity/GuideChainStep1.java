/*
 * Second link of the guide chain: when the first step animator ends, it checks the second switch
 * and schedules step2Animator with a GuideChainStep2 that keeps this link.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GuideChainStep1 extends AnimatorListenerAdapter {
    final GuideAnimatorListener listener;
    GuideChainStep1(GuideAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.activity.switch2.setChecked(true);
        listener.activity.startAnimatorDelayed(listener.step2Animator, new GuideChainStep2(this));
    }
}
