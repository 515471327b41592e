/*
 * Floating reward widget: an icon that opens the reward dialog when tapped, and a detail panel
 * that slides out beside it to count up coins and then slides back. When the window regains focus
 * with auto-show on, or when a later bean arrives with auto-show off, checkAndShowReward compares
 * the bean with the panel's last total. If coins changed, showDetail runs a chain: the icon
 * shrinks, the panel slides in, the numbers roll, and the panel's end callback schedules
 * slideOutTask, which slides it back and regrows the icon. The same check can open the reward
 * dialog when the support service allows it.
 */
package com.xm.ark.adcore.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.IconClickBinder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

public class DayRewardFloatView extends RelativeLayout implements DayRewardDetailView.AnimListener {

    private AdModuleExcitationBean rewardBean;
    DayRewardDetailView detailView;
    private DayRewardIcon iconView;
    private IconClickBinder iconClickBinder;

    /**
     * Set by showDetail and read later by slideOutTask, so the panel returns to the side it came
     * from.
     */
    private boolean isOnLeft;
    /**
     * Holds a shown reward until the service allows the automatic dialog; it stays true across
     * checks where it does not.
     */
    private boolean hasPendingReward;

    private Runnable openDialogTask = new Runnable() {
        @Override
        public void run() {
            if (rewardBean != null) {
                // Each run builds a new dialog; a null bean makes the tap do nothing.
                new DayRewardDialog(getContext()).showReward(rewardBean);
            }
        }
    };

    private Runnable slideOutTask = new Runnable() {
        @Override
        public void run() {
            if (detailView != null) {
                detailView.animate().cancel();
                // Slides the panel back to showDetail's starting offset, then regrows the icon,
                // undoing showDetail's steps in reverse order.
                detailView.animate()
                        .translationX(getIconSlideX(isOnLeft))
                        .setDuration(800)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (iconView != null) {
                                    iconView.animate().cancel();
                                    iconView.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .setDuration(250)
                                            .setListener(null)
                                            .start();
                                }
                            }
                        })
                        .start();
            }
        }
    };

    private boolean autoShow = true;

    public DayRewardFloatView(Context context) {
        this(context, null);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.day_reward_icon);
        detailView = findViewById(R.id.day_reward_detail);
        // The panel's roll-end callback comes back here as onEnd.
        detailView.setAnimListener(this);

        iconClickBinder = new IconClickBinder(iconView);
        iconClickBinder.setClickListener(v -> onIconClick(v));
    }

    private void onIconClick(View v) {
        openDialogTask.run();
    }

    private int getIconSlideX(boolean toRight) {
        // With a container 1000 wide and a panel 400 wide, a left icon puts the panel at -1000 and
        // a right icon at 400.
        return toRight ? -getWidth() : detailView.getWidth();
    }

    private int getDetailHiddenX(boolean fromRight) {
        // Same sizes: a left icon ends at 0 and a right icon at -600.
        return fromRight ? -(getWidth() - detailView.getWidth()) : 0;
    }

    public void showDetail(int startRewardCoin, int curRewardCoin, int startTotalCoin, int curTotalCoin) {
        if (iconView == null || detailView == null) {
            return;
        }

        // 记录icon当前位置
        int iconX = (int) (iconView.getLeft() + iconView.getTranslationX());
        int iconY = (int) (iconView.getTop() + iconView.getTranslationY());
        // The icon counts as left when its left edge is before the midpoint, e.g. width 1000 and x
        // 300 gives left.
        isOnLeft = getWidth() / 2 > iconX;

        //向右滑，要反转
        detailView.flip(!isOnLeft);
        int startX = getIconSlideX(isOnLeft);
        int endX = getDetailHiddenX(isOnLeft);

        // Aligns the panel with the icon's current top before it moves.
        detailView.setTranslationY(iconY);
        detailView.setTranslationX(startX);

        iconView.animate().cancel();
        iconView.animate()
                .scaleY(0f)
                .scaleX(0f)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (detailView == null) {
                            return;
                        }
                        detailView.animate().cancel();
                        detailView.animate().translationX(endX).setDuration(800)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        // Becomes visible as the slide begins, not while it waits
                                        // behind the icon's shrink.
                                        detailView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (detailView != null) {
                                            // The roll starts only once the panel has arrived; its
                                            // end leads to onEnd.
                                            detailView.setRewardData(startRewardCoin, curRewardCoin, startTotalCoin, curTotalCoin);
                                        }
                                    }
                                }).start();
                    }
                }).start();
    }

    @Override
    public void onEnd() {
        // Keeps the final numbers on screen for 500 ms before sliding out.
        postDelayed(slideOutTask, 500);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && autoShow) {
            checkAndShowReward();
        }
    }

    private void checkAndShowReward() {
        if (detailView != null && rewardBean != null && rewardBean.getSuspendHidden() == 1) {

            // The award is zeroed after display so the same coins are not rolled twice.
            int awardCoin = rewardBean.getAward();
            int totalCoin = detailView.getCurTotalCoin();
            // Also fires with no new award when the bean's coins differ from the panel's last
            // total, e.g. award 0, panel 120, bean 150 rolls the total from 120 to 150.
            if (awardCoin > 0 || totalCoin != rewardBean.getUserCoin()) {
                hasPendingReward = true;
                showDetail(rewardBean.getTodayAward() - awardCoin, rewardBean.getTodayAward(),
                        totalCoin, rewardBean.getUserCoin());
                rewardBean.setAward(0);
            }

            ISupportService service = ModuleService.getService(ISupportService.class);
            // The dialog is offered only after a reward was shown, and each automatic show is
            // recorded under the module name.
            if (hasPendingReward && service.needShowPlayEndDialog(rewardBean)) {
                new DayRewardDialog(getContext()).showDialog(rewardBean, true);
                hasPendingReward = false;

                service.recordLastAutoShowRewardDialogTime(rewardBean.getModuleName());
            }
        }
    }

    public void setData(AdModuleExcitationBean data) {
        // Only later beans trigger the check when auto-show is off; the first one just sets the
        // data.
        boolean isNotFirst = rewardBean != null;
        rewardBean = data;

        boolean valid = data != null && data.getSuspendHidden() == 1;
        if (iconView != null) {
            iconView.setVisibility(valid ? VISIBLE : GONE);
            // A null bean hides the icon, because valid is false, and shows a reward of 0.
            iconView.setReward(data != null ? data.getTotalAward() : 0);
        }

        // Seeds the panel's total while it is still 0, so the first check rolls from the user's
        // coins, not from 0.
        if (data != null && detailView != null && detailView.getCurTotalCoin() == 0) {
            detailView.setCurTotalCoin(data.getUserCoin());
        }

        if (!autoShow && isNotFirst) {
            checkAndShowReward();
        }
    }

    public void setAuto(boolean autoShow) {
        this.autoShow = autoShow;
    }

}
