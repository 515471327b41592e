/*
 * Adapts a GuideRewardStartDialog to a one-argument callback that passes each value to
 * onRefreshAnimationUpdate.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import unnamed.SingleArgCallback;

public final class GuideStartIntegerAction implements SingleArgCallback {
    public final GuideRewardStartDialog dialog;

    public GuideStartIntegerAction(GuideRewardStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not an Integer throws ClassCastException.
        dialog.onRefreshAnimationUpdate((Integer) value);
        return null;
    }
}
