/*
 * The dialog implements the four abstract actions. The page-level defaults map close to
 * closeDialog, hasMore to isFromAutoShow, recommend to trackAction with the protocol, and continue
 * to finishActivity.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

/**
 * 奖励弹窗页面的回调：页面按钮的动作落到弹窗的实现上
 */
public interface RewardCallback {

    void closeDialog();

    void trackAction(String action);

    void finishActivity();

    boolean isFromAutoShow();

    default void onClose() {
        closeDialog();
    }

    default boolean hasMore() {
        return isFromAutoShow();
    }

    default void onRecommend(String protocol) {
        trackAction(protocol);
    }

    default void onContinue() {
        finishActivity();
    }
}
