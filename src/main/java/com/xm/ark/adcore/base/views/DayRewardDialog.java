/*
 * Shows a full-screen reward dialog whose content is one of three container types, chosen from the
 * reward data. showDialog stores the bean and the auto-show flag before calling show, because
 * onCreate builds the container from that stored bean. The container then calls back through the
 * RewardCallback methods to close the dialog, report events, finish the activity or check how the
 * dialog was opened.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteQuitRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardCallback;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.StatisticsHelper;
import com.xm.ark.utils.StatusBarUtil;
import com.xmiles.step_xmiles.StringDecoder;

public class DayRewardDialog extends CustomDialog implements RewardCallback {

    private AdModuleExcitationBean rewardBean;
    private boolean fromAutoShow;

    public DayRewardDialog(Context context) {
        super(context);
        // Back presses and outside taps do not close it; closing goes through the container's
        // callbacks.
        setCancelable(false);
    }

    private BaseRewardContainer createRewardContainer(AdModuleExcitationBean rewardBean) {
        // 奖励次数已用完时展示完成样式
        if (rewardBean != null && rewardBean.getUsableAwardCount() <= 0) {
            if (rewardBean.getBouncedStyle() == 1) {
                return new CompleteQuitRewardContainer(getContext(), null, this);
            }
            return new CompleteRewardContainer(getContext(), null, this);
        }

        return new NoCompleteRewardContainer(getContext(), null, this);
    }

    private void makeFullScreen() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        StatusBarUtil.translateDialog(window);

        // The attributes are written back after the status-bar helper runs, so the full-screen
        // size is applied on top of its changes.
        window.setAttributes(params);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void trackAction(String action) {
        // Null or empty actions are dropped without reporting.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        AdCoreHelper.reportEvent(getContext(), StatisticsHelper.buildEvent(
                action,
                StringDecoder.decode(""),
                StringDecoder.decode("")));
    }

    @Override
    public void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void showReward(AdModuleExcitationBean rewardBean) {
        showDialog(rewardBean, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on showDialog having set rewardBean; a null bean still yields the not-complete
        // container, and bindData receives null.
        BaseRewardContainer container = createRewardContainer(rewardBean);
        setContentView(container.getView());
        container.bindData(rewardBean);

        makeFullScreen();
    }

    @Override
    public boolean isFromAutoShow() {
        return fromAutoShow;
    }

    public void showDialog(AdModuleExcitationBean rewardBean, boolean fromAutoShow) {
        this.rewardBean = rewardBean;
        this.fromAutoShow = fromAutoShow;
        super.show();
    }
}
