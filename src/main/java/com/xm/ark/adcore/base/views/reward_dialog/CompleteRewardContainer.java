/*
 * Fills and handles the completion screen of the reward dialog, built on BaseRewardContainer,
 * which provides findView and callback. bindData stores the reward bean and writes the total
 * award, the user's coin balance, the title and the recommended banner into the views. The
 * continue and close buttons only close through the callback. The earn-more button and the banner
 * go through openRecommend, which may open a recommended module before closing and continuing.
 * Continue and recommend clicks send a StatisticsHelper event only once a bean has been bound, and
 * every click is also reported to SensorsDataAutoTrackHelper.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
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
 * 完成淘金币页面
 **/

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener{

    /**
     * 金币
     */
    private final TextView totalCoinText;
    /**
     * 奖励金额
     */
    private final TextView totalAwardText;
    /**
     * 介绍文字
     */
    private final TextView titleText;
    /**
     * 推荐图片
     */
    private final ImageView bannerImage;
    /**
     * 奖励item
     */
    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer(Context context, ViewGroup containerView, RewardCallback callback) {
        super(context, containerView, callback);

        totalAwardText = (TextView) findView(R.id.total_award_coin_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);

        bannerImage = (ImageView) findView(R.id.banner);
        // The banner shares one click handler with the three buttons; onClick tells them apart by
        // view id.
        bannerImage.setOnClickListener(this);

        //继续按钮
        findView(R.id.continue_btn).setOnClickListener(this);
        //更多推荐
        findView(R.id.earn_more_btn).setOnClickListener(this);
        //关闭按钮
        findView(R.id.close_btn).setOnClickListener(this);

        titleText = (TextView) findView(R.id.title);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    /**
     * 事件监听
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {
            //继续
            if (callback != null) {
                // Closing happens whether or not data was bound; the event is sent only when both
                // callback and rewardBean are set.
                callback.onClose();
                if (rewardBean != null) {
                    Map<String, String> param = new HashMap<>();
                    param.put(StringDecoder.decode(""), rewardBean.getModuleName());
                    param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    // One of two decoded values is picked by callback.hasMore().
                    param.put(StringDecoder.decode(""), StringDecoder.decode(callback.hasMore() ? "" : ""));
                    param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsHelper.getInstance(v.getContext()).track(StringDecoder.decode(""), param);
                }
            }

        }  else if(id == R.id.earn_more_btn) {
            openRecommend(v.getContext(), StringDecoder.decode(""));

        }  else if (id == R.id.banner) {
            openRecommend(v.getContext(), StringDecoder.decode(""));

        } else if (id == R.id.close_btn) {
            if (callback != null) {
                callback.onClose();
            }

        }
        // Runs for every click, after whichever branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openRecommend(Context context, String clickArea) {
        if (callback != null) {

            //打开推荐模块
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                // Only a non-empty recommend protocol is passed to onRecommend; onClose and
                // onContinue below still run without one.
                callback.onRecommend(rewardBean.getRecommendProtocol());
            }

            callback.onClose();
            callback.onContinue();

            if (rewardBean != null) {
                Map<String, String> param = new HashMap<>();
                param.put(StringDecoder.decode(""), rewardBean.getModuleName());
                param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                param.put(StringDecoder.decode(""), StringDecoder.decode(callback.hasMore() ? "" : ""));
                // clickArea is the decoded value passed in by onClick, so banner clicks and
                // earn-more clicks are logged apart.
                param.put(StringDecoder.decode(""), clickArea);
                param.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                StatisticsHelper.getInstance(context).track(StringDecoder.decode(""), param);
            }
        }
    }

    /**
     * 显示完成淘金币页面数据
     */
    @Override
    public void bindData(AdModuleExcitationBean rewardBean) {

        // A null bean leaves the previous bean and the view contents untouched.
        if (rewardBean == null) {
            return;
        }

        this.rewardBean = rewardBean;

        //淘金币总额
        if (totalAwardText != null) {
            // Pattern from StringDecoder, filled with the total award and then the coin unit;
            // totalCoinText below takes the same two kinds of value in the reverse order.
            totalAwardText.setText(String.format(StringDecoder.decode(""), rewardBean.getTotalAward(), CommonInfo.getCoinUnit()));
        }
        //推荐条幅
        if (bannerImage != null) {
            // The banner image is loaded from the bean's recommend banner through the shared
            // ImageLoader instance.
            ImageLoader.getInstance().displayImage(rewardBean.getRecommendModuleBanner()
                    , bannerImage, ImageOptionUtils.getDefaultOption());
        }

        //用户 所有金币
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(StringDecoder.decode(""), CommonInfo.getCoinUnit(), rewardBean.getUserCoin()));
        }
        //介绍
        titleText.setText(String.format(StringDecoder.decode("")
                , rewardBean != null ? rewardBean.getModuleName() : ""));
    }
}
