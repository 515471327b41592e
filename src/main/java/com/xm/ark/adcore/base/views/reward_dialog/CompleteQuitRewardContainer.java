/*
 * The completed-state quit page of the reward dialog. The constructor looks up the title, coin and
 * reward texts and the banner image, and routes the close button and banner taps to onClick.
 * bindData fills the texts either from format strings with the coin unit or, when the bean carries
 * textLine1, from the bean's own lines, and then loads the banner. A banner tap hands the
 * recommend protocol to the callback, closes the dialog and sends a tracking event with the
 * module's data.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.CommonInfo;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsHelper;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 淘金币退出弹窗、已完成
 **/

public class CompleteQuitRewardContainer extends BaseRewardContainer implements View.OnClickListener{

    /**
     * 奖励item
     */
    private AdModuleExcitationBean rewardBean;

    /**
     * 标题
     */
    private final TextView titleText;
    /**
     * 淘金币
     */
    private final TextView myCoinText;
    /**
     * 今日总奖励金币
     */
    private final TextView todayRewardText;
    /**
     * 推荐图片
     */
    private final ImageView recImage;

    public CompleteQuitRewardContainer(Context context, ViewGroup containerView, RewardCallback callback) {
        super(context, containerView, callback);

        titleText = (TextView) findView(R.id.title);

        myCoinText = (TextView) findView(R.id.my_coin);
        todayRewardText = (TextView) findView(R.id.today_reward);

        findView(R.id.close_btn).setOnClickListener(this);

        recImage = (ImageView) findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    /**
     * 事件监听
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (callback != null) {
                callback.onClose();
            }

        } else if(id == R.id.rec_img) {
            openRecommend(v.getContext(), StringDecoder.decode(""));

        }
        // Every click, on either view, is reported to the Sensors Data auto-track helper after the
        // handling above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 跳转到推荐页面
     */
    private void openRecommend(Context context, String clickArea) {
        // With no callback nothing happens at all: no recommend, no close and no tracking.
        if (callback != null) {

            //打开推荐模块
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                callback.onRecommend(rewardBean.getRecommendProtocol());
            }

            callback.onClose();

            // The event needs the bound bean for its module names and banner name, so a tap before
            // bindData closes the dialog without tracking.
            if (rewardBean != null) {
                Map<String, String> param = new HashMap<>();
                param.put(StringDecoder.decode(""), rewardBean.getModuleName());
                param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                param.put(StringDecoder.decode(""), StringDecoder.decode(callback.hasMore() ? "" : ""));
                param.put(StringDecoder.decode(""), clickArea);
                param.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                param.put(StringDecoder.decode(""), rewardBean.getQuitBannerImgName());
                StatisticsHelper.getInstance(context).track(StringDecoder.decode(""), param);
            }
        }
    }


    /**
     * 显示完成淘金币页面数据
     */
    @Override
    public void bindData(AdModuleExcitationBean rewardBean) {

        // A null bean leaves the page and the previously bound bean untouched.
        if (rewardBean == null) {
            return;
        }

        this.rewardBean = rewardBean;

        //标题
        titleText.setText(String.format(StringDecoder.decode(""), rewardBean.getModuleName()));

        // With no custom first line, the texts are built from format strings: the user's coin
        // total with the coin unit, and today's total award with the unit.
        if (TextUtils.isEmpty(this.rewardBean.getTextLine1())) {

            //用户 所有金币
            myCoinText.setText(String.format(StringDecoder.decode(""), CommonInfo.getCoinUnit(), rewardBean.getUserCoin()));
            //今日总奖励金币
            todayRewardText.setText(String.format(StringDecoder.decode(""), rewardBean.getTotalAward(), CommonInfo.getCoinUnit()));

        } else {
            myCoinText.setText(this.rewardBean.getTextLine1());
            myCoinText.setTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(this.rewardBean.getTextLine2())) {
                // An empty second line keeps whatever todayRewardText already shows.
                todayRewardText.setText(this.rewardBean.getTextLine2());
            }
            // The custom lines are cleared on the bean after use, so binding the same bean again
            // falls back to the formatted coin texts.
            this.rewardBean.setTextLine1("");
            this.rewardBean.setTextLine2("");
        }
        //推荐图片
        if (!TextUtils.isEmpty(rewardBean.getQuitBannerImgUrl())) {
            // With no banner URL the image keeps its layout default; the default options cache the
            // image in memory and on disk.
            ImageLoader.getInstance().displayImage(rewardBean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }

    }
}
