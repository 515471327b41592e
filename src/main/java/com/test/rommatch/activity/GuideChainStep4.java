/*
 * Last link: it overrides no callbacks, so the end of step4Animator triggers nothing further.
 */
package com.test.rommatch.activity;

import android.animation.AnimatorListenerAdapter;

class GuideChainStep4 extends AnimatorListenerAdapter {
    final GuideChainStep3 step3;

    GuideChainStep4(GuideChainStep3 step3) {
        this.step3 = step3;
    }
}
