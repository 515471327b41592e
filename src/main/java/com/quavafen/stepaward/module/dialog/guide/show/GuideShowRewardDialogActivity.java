/*
 * start stores the listener in a static field and opens this screen with the reward in the intent;
 * onCreate shows the amount and wires the button. A click goes through GuideShowActivityAction,
 * onShowAction asks the presenter to load, and the presenter's answer arrives at
 * onGuideShowFinished, which reports true once, clears the listener and closes.
 */
package com.quavafen.stepaward.module.dialog.guide.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.activity.BaseActivity;
import com.quavafen.stepaward.module.dialog.guide.OnGuideResultListener;

/**
 * The new-user reward, shown as a dialog: its button reports the guide as shown, hands the result to the
 * listener given to {@link #start} and closes.
 */
public class GuideShowRewardDialogActivity extends BaseActivity implements GuideShowCallback {
    private static final String EXTRA_REWARD = "reward";
    /**
     * Static because a listener cannot travel in an Intent. A later start replaces it, and it is
     * cleared after use.
     */
    private static OnGuideResultListener resultListener;
    private GuideShowPresenter presenter;

    public static void start(Context context, int reward, OnGuideResultListener listener) {
        resultListener = listener;
        context.startActivity(new Intent(context, GuideShowRewardDialogActivity.class).putExtra(EXTRA_REWARD, reward));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_show_reward);
        TextView reward = findViewById(R.id.guide_show_reward);
        // A missing extra gives 0, which is formatted through the guide_reward_amount string.
        reward.setText(getString(R.string.guide_reward_amount, getIntent().getIntExtra(EXTRA_REWARD, 0)));
        presenter = new GuideShowPresenter(this);
        findViewById(R.id.guide_show_btn).setOnClickListener(v -> new GuideShowActivityAction(this).invoke());
    }

    void onShowAction() {
        presenter.loadShowData();
    }

    @Override
    public void onGuideShowFinished() {
        if (resultListener != null) {
            resultListener.onResult(true);
            // Cleared so the result goes out only once and the finished screen holds no listener.
            resultListener = null;
        }
        finish();
    }
}
