/*
 * Shows a full-screen dialog built from a reward bean, with three buttons: one finishes the host
 * activity and the others only close the dialog. showWithData must open it, so the bean is set
 * before onCreate fills in the module name, per-action count, total and today's reward, and the
 * remaining count. With no bean the texts keep their layout values and no statistics are sent,
 * though the buttons still work. Each button path reports an action through trackAction, which
 * adds the module name and the used count.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.CommonInfo;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.StatisticsHelper;
import com.xm.ark.utils.StatusBarUtil;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class DayRewardExitTipDialog extends CustomDialog implements View.OnClickListener {
    private Activity activity;
    private AdModuleExcitationBean rewardBean;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity, R.layout.scenesdk_day_reward_exit_tip_dialog);
        // Kept so the give-up button can finish this activity after dismissing the dialog.
        this.activity = activity;
    }

    private void makeFullScreen() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        StatusBarUtil.translateDialog(window);

        window.setAttributes(params);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Give-up dismisses before finishing the activity, so the dialog is gone before its host
        // is torn down.
        if (id == R.id.give_up_btn) {
            dismiss();
            if (activity != null) {
                activity.finish();
            }

            trackAction(StringDecoder.decode(""));
        } else if (id == R.id.close_btn || id == R.id.continue_play_btn) {
            dismiss();
            trackAction(StringDecoder.decode(""));
        }
        // Runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void trackAction(String action) {
        // Without a bean nothing is reported, since every extra value comes from it.
        if (rewardBean != null) {
            Map<String, Object> extra = new HashMap<>();
            extra.put(StringDecoder.decode(""), rewardBean.getModuleName());
            extra.put(StringDecoder.decode(""), action);
            extra.put(StringDecoder.decode(""),
                    rewardBean.getTotalAwardCount() - rewardBean.getUsableAwardCount());

            StatisticsHelper.getInstance(getContext()).trackEvent(StringDecoder.decode(""), extra);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        makeFullScreen();

        TextView title = findViewById(R.id.title);
        TextView playTime = findViewById(R.id.play_time_tv);
        TextView totalCoin = findViewById(R.id.total_reward);
        DayRewardProgressBar progress = findViewById(R.id.progress_bar);
        TextView remaining = findViewById(R.id.remaing_time_tv);
        // Listeners are attached whether or not a bean exists.
        findViewById(R.id.give_up_btn).setOnClickListener(this);
        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        if (rewardBean != null) {
            title.setText(String.format(StringDecoder.decode(""), rewardBean.getModuleName()));
            playTime.setText(String.format(StringDecoder.decode(""),
                    rewardBean.getModuleAction(),
                    rewardBean.getTotalAwardCount(),
                    CommonInfo.getCoinName()));

            totalCoin.setText(String.valueOf(rewardBean.getTotalAward()));
            progress.setRewardProgress(rewardBean.getTotalAward(), rewardBean.getTodayAward());
            remaining.setText(String.format(StringDecoder.decode(""), rewardBean.getUsableAwardCount()));
        }
    }

    public void showWithData(AdModuleExcitationBean rewardBean) {
        this.rewardBean = rewardBean;
        show();
    }
}
