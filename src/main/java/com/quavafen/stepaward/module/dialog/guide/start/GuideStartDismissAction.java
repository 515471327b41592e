/*
 * Wraps a GuideRewardStartDialog as an Invokable, so invoking it calls onRefreshAnimationEnd on
 * the dialog and returns null.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import unnamed.Invokable;

public final class GuideStartDismissAction implements Invokable {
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
