/*
 * Fourth link: when the third step animator ends, it checks the fourth switch. At that same moment
 * it posts two 200 ms delayed starts, so step4Animator and finishAnimator start together rather
 * than one after the other.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GuideChainStep3 extends AnimatorListenerAdapter {
    final GuideChainStep2 step2;

    GuideChainStep3(GuideChainStep2 step2) {
        this.step2 = step2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        step2.step1.listener.activity.switch4.setChecked(true);
        step2.step1.listener.activity.startAnimatorDelayed(step2.step1.listener.step4Animator, new GuideChainStep4(this));
        step2.step1.listener.activity.startAnimatorDelayed(step2.step1.listener.finishAnimator,  new GuideChainRestart(this));
    }
}
