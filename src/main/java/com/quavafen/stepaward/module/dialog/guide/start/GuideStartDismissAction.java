package com.quavafen.stepaward.module.dialog.guide.start;

import unnamed.NoArgCallback;

public final class GuideStartDismissAction implements NoArgCallback {
    public final GuideRewardStartDialog dialog;

    public GuideStartDismissAction(GuideRewardStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.onRefreshAnimationEnd();
        return null;
    }
}
