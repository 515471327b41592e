/*
 * Third link: after the second step animator ends, it checks the third switch and schedules
 * step3Animator, reaching the activity and animators through the stored GuideChainStep1.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GuideChainStep2 extends AnimatorListenerAdapter {
    final GuideChainStep1 step1;
    GuideChainStep2(GuideChainStep1 step1) {
        this.step1 = step1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        step1.listener.activity.switch3.setChecked(true);
        step1.listener.activity.startAnimatorDelayed(step1.listener.step3Animator, new GuideChainStep3(this));
    }
}
