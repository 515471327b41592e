/*
 * Process-wide singleton that shows a transition dialog before a rewarded video ad and tears it
 * down afterwards. showTransitionIfNeed ignores calls within 2000 ms of the last accepted one,
 * stores the dismiss listener, and either loads an AdWorker for the bean's ad request or schedules
 * dismissal. When the ad loads, it is shown at once if pendingAdShow is set, or delayed so the
 * dialog stays up at least 2000 ms. A finished reward asks for reward data and opens a winning
 * dialog with the stored request. Ad failure or close runs dismissAll, which closes the dialog,
 * notifies the listener and destroys the worker.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xmiles.step_xmiles.StringDecoder;

import java.lang.ref.WeakReference;

/**
 * 看视频广告过渡页控制类
 */
public class VideoAdTransitionController {
    /**
     * Volatile so the double-checked locking in getIns publishes a fully built instance to other
     * threads.
     */
    private static volatile VideoAdTransitionController instance;

    /**
     * Kept from the latest loadAd so requestReward can pass the same request to the winning
     * dialog.
     */
    private SceneAdRequest adRequest;

    private WatchAdDelegateDialog transitionDialog;

    private AdWorker adWorker;

    /**
     * 标记是否需要立即展示广告。
     */
    private boolean pendingAdShow = false;

    /**
     * 锁定dismiss时机的时间戳
     */
    private long lastShowTime;

    public static  VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    private TransitionDismissListener dismissListener;

    private VideoAdTransitionController() {
    }

    /**
     * The listener is cleared after its call, so a second dismissal on the same transition does
     * not notify it again.
     */
    private void dismissAll() {
        CustomDialog dialog = transitionDialog;
        if (dialog != null) {
            dialog.dismiss();
            transitionDialog = null;
        }
        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }
        if (adWorker != null) {
            adWorker.destroy();
        }
    }

    private void requestReward() {
        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onFail(String msg) {
                msg = StringDecoder.decode("") + msg;
            }

            @Override
            public void onSuccess(JindouFloatConfig jindouFloatConfig) {
                // A null config or a failure opens no winning dialog.
                if (jindouFloatConfig != null) {
                    GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
                    bean.setReward(jindouFloatConfig.getCoin());
                    bean.setIsShowMoreBtn(1);
                    bean.setMoreBtnJumpType(-1);
                    bean.setMoreBtnText(StringDecoder.decode(""));
                    bean.setFlowPosition(StringDecoder.decode(""));
                    bean.setIsShowAd(1);
                    AdCoreHelper.showWinningDialog(bean, adRequest);
                }
            }
        });
    }

    private void loadAd(Activity activity, SceneAdRequest adRequest) {
        this.adRequest = adRequest;
        adWorker = new AdWorker(activity, adRequest);
        adWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdFailed(String errorMessage) {
                ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                //若广告失败，则关闭过渡页面。
                dismissRunnable.run();
            }

            @Override
            public void onAdLoaded() {
                // Set only in the branch that shows no dialog, so there is nothing to wait for.
                if (pendingAdShow) {
                    showAdRunnable.runWithContext(activity);
                } else {
                    //保证过渡页至少展示MIN_DISMISS_TIME_SPAN后再展示广告
                    ThreadUtils.runInUIThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAd(activity);
                        }
                    }, MIN_DISMISS_TIME_SPAN - (System.currentTimeMillis() - lastShowTime));
                }

            }

            private void showAd(Activity activity) {
                showAdRunnable.runWithContext(activity);
            }

            @Override
            public void onRewardFinish() {
                requestReward();
            }

            @Override
            public void onAdClosed() {
                dismissRunnable.run();
            }
        });
        adWorker.load();
    }

    /**
     * The activity is held weakly, so the singleton does not keep it alive. The show is skipped if
     * there is no worker or the activity has been collected.
     */
    private final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.show(mActivityWeakReference.get());
            }
        }
    };

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAll();
        }
    };

    /**
     * Used both as the throttle window and as the minimum time the transition stays visible.
     */
    private static final long MIN_DISMISS_TIME_SPAN = 2000;


    /**
     * 唤起看广告过渡页：存在广告位配置时加载广告，否则延迟关闭过渡页
     */
    public void showTransitionIfNeed(Context context, VideoAdTransitionBean bean, TransitionDismissListener listener) {

        // A throttled call returns before storing its listener, so that listener is never invoked.
        if (System.currentTimeMillis() - lastShowTime < MIN_DISMISS_TIME_SPAN) {
            return;
        }

        lastShowTime = System.currentTimeMillis();
        this.pendingAdShow = false;

        dismissListener = listener;


        // A non-Activity context gets no dialog and no ad, and dismissal is posted at once.
        if (context instanceof Activity) {
            transitionDialog = new WatchAdDelegateDialog(context);
            // With no ad id, dismissal waits the full window instead, because lastShowTime was
            // just set.
            if (!TextUtils.isEmpty(bean.getAdId())) {
                loadAd((Activity) context, bean.getAdRequest());
            } else {
                //因为设置了时间，此处需要延迟关闭，否则过渡页会立即消失
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, MIN_DISMISS_TIME_SPAN);
            }
            // The decoded type picks a branch. Each of the first two branches fills in default
            // tips when the bean has none and shows the dialog.
            String type = StringDecoder.decode("");

            if (TextUtils.equals(type, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty(bean.getTips())) {
                    bean.setTips(StringDecoder.decode(""));
                }
                transitionDialog.show(bean);
            } else if (TextUtils.equals(type, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty(bean.getTips())) {
                    bean.setTips(StringDecoder.decode(""));
                }
                transitionDialog.show(bean);
            } else {
                // This branch shows no dialog: with an ad id the ad shows as soon as it loads, and
                // without one dismissal is posted immediately.
                if (!TextUtils.isEmpty(bean.getAdId())) {
                    pendingAdShow = true;

                } else {
                    ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }


    }

    public interface TransitionDismissListener {
        void dismiss();
    }


    /**
     * runWithContext stores the activity before calling run, so run can read it through the weak
     * reference.
     */
    private static abstract class RunnableWithContext implements Runnable {
        protected WeakReference<Activity> mActivityWeakReference;

        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }


}
