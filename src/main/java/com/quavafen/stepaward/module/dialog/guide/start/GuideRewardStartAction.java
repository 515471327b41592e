/*
 * Wraps a GuideRewardStartDialog as an Invokable, so invoking it calls the dialog's
 * onInitViewsAction and returns null.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import unnamed.Invokable;

public final class GuideRewardStartAction implements Invokable {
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
