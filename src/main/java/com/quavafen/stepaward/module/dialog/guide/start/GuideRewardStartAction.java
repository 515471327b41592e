package com.quavafen.stepaward.module.dialog.guide.start;

import unnamed.NoArgCallback;

public final class GuideRewardStartAction implements NoArgCallback {
    public final GuideRewardStartDialog dialog;

    public GuideRewardStartAction(GuideRewardStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.onInitViewsAction();
        return null;
    }
}
