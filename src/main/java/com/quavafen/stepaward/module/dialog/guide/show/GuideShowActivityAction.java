/*
 * Wraps a GuideShowRewardDialogActivity as an Invokable, so invoking it calls the activity's
 * onShowAction and returns null.
 */
package com.quavafen.stepaward.module.dialog.guide.show;

import unnamed.Invokable;

public final class GuideShowActivityAction implements Invokable {
    public final GuideShowRewardDialogActivity activity;

    public GuideShowActivityAction(GuideShowRewardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.onShowAction();
        return null;
    }
}
