/*
 * Base of the reward-dialog pages. The constructor inflates the subclass's layout against the
 * container without attaching it and keeps the callback, and subclasses look up their views
 * through findView. The caller adds getView() to the dialog and calls bindData with the reward
 * data.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 奖励弹窗的页面：加载自己的布局
 */
public abstract class BaseRewardContainer {

    protected RewardCallback callback;
    private final View view;

    public BaseRewardContainer(Context context, ViewGroup containerView, RewardCallback callback) {
        this.callback = callback;
        // getLayoutId is called from this constructor before the subclass's own fields are set, so
        // it must return a constant.
        view = LayoutInflater.from(context).inflate(getLayoutId(), containerView, false);
    }

    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean rewardBean);

    protected View findView(int id) {
        return view.findViewById(id);
    }

    public View getView() {
        return view;
    }
}
