/*
 * Drives the opening stage of the guide. Attached to the activity's AnimatorSet, it shows the
 * finger image when the set starts. When the set ends, it unchecks the first switch and schedules
 * the first step animator, which hands control to the GuideChainStep classes. It holds the
 * animators the activity builds so that each later step can reach them through this object.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.xmiles.step_xmiles.StringDecoder;

class GuideAnimatorListener implements Animator.AnimatorListener {
    final PermissionHwGuideActivity activity;
    final ObjectAnimator step1Animator;
    final ObjectAnimator step2Animator;
    final ObjectAnimator step3Animator;
    final ObjectAnimator step4Animator;
    final ObjectAnimator startWithAnimator;
    final ObjectAnimator startAnimator;
    final ObjectAnimator finishAnimator;

    GuideAnimatorListener(PermissionHwGuideActivity activity, ObjectAnimator step1Animator, ObjectAnimator step2Animator, ObjectAnimator step3Animator, ObjectAnimator step4Animator, ObjectAnimator finishAnimator, ObjectAnimator startAnimator, ObjectAnimator startWithAnimator) {
        this.activity = activity;
        this.step1Animator = step1Animator;
        this.step2Animator = step2Animator;
        this.step3Animator = step3Animator;
        this.step4Animator = step4Animator;
        this.startWithAnimator = startWithAnimator;
        this.startAnimator = startAnimator;
        this.finishAnimator = finishAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.guideFinger.setVisibility(View.VISIBLE);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        activity.switch1.setChecked(false);
        // Goes through the activity's 200 ms delayed start. GuideChainStep1 keeps a reference to
        // this listener so later steps can reach the activity and the remaining animators.
        activity.startAnimatorDelayed(step1Animator, new GuideChainStep1(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
