/*
 * Wraps a GuideRewardStartDialog as an Invokable, so invoking it runs the dialog's onClickAction
 * and returns null.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import unnamed.Invokable;

public final class GuideStartAction implements Invokable {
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
