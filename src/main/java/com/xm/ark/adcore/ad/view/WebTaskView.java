/*
 * Shows a web-browsing task as a progress bar that fills against a 20-second budget, then requests
 * a reward and plays a red-envelope animation with the amount. The caller drives time through
 * advanceProgress and opens the reward gate through enableFetch. The reward is requested only once
 * the bar's completion callback has set progressDone and allowFetch is also set, in whichever
 * order these happen. A failed request raises a retry flag after 3 seconds, and the next
 * advanceProgress call acts on it if the network is connected. release stops the bar's animation
 * and any pending retry, and turns late request callbacks into no-ops.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.xm.ark.R;
import com.xm.ark.adcore.web.net.Award;
import com.xm.ark.adcore.web.net.WebViewNetController;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.PermissionStore;
import unnamed.ResultCallback;
import unnamed.TaskReporter;

/**
 * 网页任务 view
 *
 */
public class WebTaskView extends ConstraintLayout {
    private static final long TOTAL_DURATION_MS = TimeUnit.SECONDS.toMillis(20);

    private TextView descriptionView;
    private WebTaskProgressView progressView;
    private RelativeLayout redEnvelopeBigParent;
    private TextView rewardAmountView;
    private TextView rewardItemView;
    private Group gifGroup;
    private GifImageView gifView;
    private ImageView redEnvelopeSmall;
    private WebViewNetController netController;

    /**
     * Time credited toward TOTAL_DURATION_MS; startProgressAnimation starts it at a quarter of
     * that, 5000 ms.
     */
    private long elapsedMillis = 0;

    // 进度是否完成
    private boolean progressDone = false;

    // 是否可获取奖励，用于配合到达指定任务进度
    private boolean allowFetch = false;

    // 请求返回错误，等待重试
    private boolean retryPending = false;

    // 是否已经发放奖励
    private boolean awarded = false;

    // 是否已经调用release方法
    private boolean released;

    /**
     * 重连任务
     */
    private Runnable retryRunnable = new Runnable() {
        // Only raises the flag. The request itself is made by the next advanceProgress call, so a
        // retry waits for both the 3-second delay and a later progress tick with the network
        // available.
        @Override
        public void run() {
            // 连接错误后，在每次进度更新的时候，判断是否要发起重试
            retryPending = true;
        }
    };

    /**
     * 进度完成
     */
    private void onProgressComplete() {
        // Reached through the progress bar's completion runnable when its value first comes within
        // 1 of 100.
        progressDone = true;
        // 进度结束后，立即获取奖励，如果不允许立即获取，则等待enableFetch的调用
        if (allowFetch) {
            fetchAward();
        }
    }

    public WebTaskView(Context context) {
        super(context);
        initViews();
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WebTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setBackgroundResource(R.drawable.scenesdk_web_activity_common_web_task_view_bg);
        LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_web_activity_common_webview_task_view, this, true);
        descriptionView = findViewById(R.id.webview_task_view_description);
        progressView = findViewById(R.id.webview_task_view_proress_view);
        redEnvelopeBigParent = findViewById(R.id.webview_task_view_red_envelope_big_parent);
        rewardAmountView = findViewById(R.id.webview_task_view_rewardamount);
        rewardItemView = findViewById(R.id.webview_task_view_rewarditem);
        gifGroup = findViewById(R.id.webview_task_view_gifview_group);
        gifView = findViewById(R.id.webview_task_view_gifview);
        redEnvelopeSmall = findViewById(R.id.webview_task_view_red_envelope_small);
        netController = new WebViewNetController(getContext());
        descriptionView.setText(Html.fromHtml(StringDecoder.decode("")));
        // A failure to load the GIF is only logged, and the rest of setup continues.
        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.scenesdk_webview_task_view_star);
            gifView.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressView.setCompleRunnable(new Runnable() {
            @Override
            public void run() {
                onProgressComplete();
            }
        });
        startProgressAnimation();
    }

    /**
     * 获取奖励
     */
    private void fetchAward() {
        // 如果已发放，则直接跳出
        if (awarded) {
            // awarded is set only after a non-zero amount with a coin name has been shown, so
            // every other outcome leaves later requests possible.
            return;
        }
        netController.requestAward(new ResultCallback<PermissionStore<Award>>() {
            @Override
            public void accept(PermissionStore<Award> awardPermissionStore) {
                // handle receives a consumer for the Award and a Runnable that this code treats as
                // the failure path.
                awardPermissionStore.handle(new ResultCallback<Award>() {
                    @Override
                    public void accept(Award award) {
                        // Once released, the view's children are no longer updated.
                        if (released) {
                            return;
                        }
                        // A non-success result with code 10000 leaves the view visible and
                        // schedules no retry.
                        if (award.isSuccess()) {
                            showAwardAnimation(award);
                        } else if (award.getCode() != 10000) {
                            // 错误码不为10000时，隐藏整个View并上报
                            setVisibility(View.GONE);
                            TaskReporter.report();
                        }
                    }
                }, new Runnable() {
                    // Skipped when released. Otherwise the retry flag is raised after 3000 ms, and
                    // release removes that pending callback.
                    @Override
                    public void run() {
                        // 如果已经释放了，跳出后续流程
                        if (released) {
                            return;
                        }
                        // 如果获取奖励失败，延迟三秒钟，再由进度循环来触发
                        postDelayed(retryRunnable, 3000);
                    }
                });
            }
        });
    }

    private void startProgressAnimation() {
        // Progress time restarts at 5000 ms, so the first advanceProgress call continues from 25%.
        // For example, advanceProgress(1000) gives 6000 / 20000, which is progress 30.
        elapsedMillis = TOTAL_DURATION_MS / 4;
        // Over 2000 ms the bar's target climbs from 0 to 17, updated on every frame, while the bar
        // itself moves toward it by at most 20 units per 3 seconds.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0, 17);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressView.setProgressWithAnim(value);
            }
        });
        valueAnimator.start();
    }

    private void showAwardAnimation(Award award) {
        // An award over the limit is reported but is still shown.
        if (award.isAwardMoreThanLimit()) {
            // 奖励超过上限时上报
            TaskReporter.report();
        }
        final int amount = award.getAwardCoin();
        final String item = award.getCoinName();
        // A zero amount or an empty coin name shows nothing and leaves awarded false.
        if (amount == 0 || TextUtils.isEmpty(item)) {
            return;
        }

        awarded = true;
        gifGroup.setVisibility(View.VISIBLE);
        rewardAmountView.setText(String.format(Locale.CHINA, StringDecoder.decode(""), amount));
        rewardItemView.setText(item);
        // Over 500 ms the big envelope scales from 0 to 1 while the small one scales from 1 to 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                redEnvelopeBigParent.setScaleX(value);
                redEnvelopeBigParent.setScaleY(value);
                redEnvelopeSmall.setScaleY(1 - value);
                redEnvelopeSmall.setScaleX(1 - value);
            }
        });
        valueAnimator.start();
        ToastUtils.showSingleToast(getContext(), String.format(Locale.CHINA, StringDecoder.decode(""), amount, item));

    }

    private void setProgress(int progress) {
        progressView.setProgressWithAnim(progress);
    }

    /**
     * 允许获取奖励
     */
    public void enableFetch() {
        // Repeat calls do nothing, so fetchAward is triggered from here at most once.
        if (allowFetch) {
            return;
        }
        allowFetch = true;
        // 如果进度条已经完成，则在允许获取奖励后，直接调用
        if (progressDone) {
            fetchAward();
        }
    }

    /**
     * 前进任务进度
     *
     * @param offset 前进进度，毫秒
     */
    public void advanceProgress(long offset) {
        // Checked before the progressDone return so that retries keep happening after the bar has
        // finished.
        if (retryPending && NetUtil.isNetworkConnected(getContext())) {
            retryPending = false;
            fetchAward();
        }

        if (progressDone) {
            return;
        }
        elapsedMillis += offset;
        if (elapsedMillis > TOTAL_DURATION_MS) {
            elapsedMillis = TOTAL_DURATION_MS;
        }
        // Example: 15000 ms gives 75. At the 20000 ms cap it gives 100, which lets the bar reach
        // its completion band. The cast truncates the value.
        double progress = elapsedMillis * 1.0 / TOTAL_DURATION_MS * 100;
        setProgress((int) progress);
    }


    /**
     * 释放
     */
    public void release() {
        // Set first so that request callbacks still in flight return without touching the view.
        released = true;
        if (progressView != null) {
            progressView.cancelAnimation();
        }
        if (retryRunnable != null) {
            removeCallbacks(retryRunnable);
        }
    }
}
