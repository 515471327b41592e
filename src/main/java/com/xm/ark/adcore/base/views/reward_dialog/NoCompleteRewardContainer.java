/*
 * The not-yet-completed page of the reward dialog. bindData shows the module name, today's award
 * with the coin unit and the number of awards still available, and both buttons close the dialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.CommonInfo;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 未完成淘金币页面：今日还可领取奖励
 */
public class NoCompleteRewardContainer extends BaseRewardContainer {

    private final TextView titleText;
    private final TextView todayRewardText;
    private final TextView remainingText;

    public NoCompleteRewardContainer(Context context, ViewGroup containerView, RewardCallback callback) {
        super(context, containerView, callback);
        titleText = (TextView) findView(R.id.title);
        todayRewardText = (TextView) findView(R.id.today_reward);
        remainingText = (TextView) findView(R.id.remaing_time_tv);
        // Both lambdas read the constructor parameter, not the field, so the callback passed in
        // must not be null or a tap throws.
        findView(R.id.continue_btn).setOnClickListener(v -> callback.onClose());
        findView(R.id.close_btn).setOnClickListener(v -> callback.onClose());
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean rewardBean) {
        if (rewardBean == null) {
            return;
        }
        // The context comes from an inflated view, so the string resources follow that view's
        // configuration.
        Context context = titleText.getContext();
        titleText.setText(rewardBean.getModuleName());
        // The format resources take the award and then the unit, in that order.
        todayRewardText.setText(context.getString(R.string.scenesdk_day_reward_today, rewardBean.getTodayAward(), CommonInfo.getCoinUnit()));
        remainingText.setText(context.getString(R.string.scenesdk_day_reward_remaining, rewardBean.getUsableAwardCount()));
    }
}
