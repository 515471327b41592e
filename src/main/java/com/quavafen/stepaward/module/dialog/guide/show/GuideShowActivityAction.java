package com.quavafen.stepaward.module.dialog.guide.show;

import unnamed.NoArgCallback;

public final class GuideShowActivityAction implements NoArgCallback {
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
