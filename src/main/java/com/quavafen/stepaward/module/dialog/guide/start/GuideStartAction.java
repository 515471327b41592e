package com.quavafen.stepaward.module.dialog.guide.start;

import unnamed.NoArgCallback;

public final class GuideStartAction implements NoArgCallback {
    public final GuideRewardStartDialog dialog;

    public GuideStartAction(GuideRewardStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.onClickAction();
        return null;
    }
}
