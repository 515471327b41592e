/*
 * Modal countdown dialog that shows the remaining time as minutes and seconds and closes itself
 * when the time runs out. Showing the dialog starts a one-second CountDownTicker, and stopping the
 * dialog cancels and drops that ticker. Every way the dialog closes (the close button, the timer
 * finishing, or an outside dismiss call) goes through dismiss, which then calls the listener's
 * onDismiss. The OK button only calls onConfirm and leaves the dialog open.
 */
package com.quavafen.stepaward.module.dialog.countdown;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xmiles.step_xmiles.StringDecoder;

/**
 * 描述：
 * 倒计时 Dialog
 */
public class CountDownDialog extends Dialog {

    private TextView mCountDownNum;
    /**
     * Created lazily in startTimer and set to null in onStop, so each new show after a stop builds
     * a fresh ticker.
     */
    private CountDownTicker mCountDownTimer;
    private CountDownListener mListener;
    /**
     * Never decreased, so each new timer counts down from the full duration passed to the
     * constructor.
     */
    private long timeLeftMillis;
    private Activity mActivity;

    public CountDownDialog(Activity activity, long millis, CountDownListener listener) {
        super(activity, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mListener = listener;
        timeLeftMillis = millis;
        mActivity = activity;

        View rootView = LayoutInflater.from(activity).inflate(R.layout.countdown_dialog_layout, null, false);
        mCountDownNum = rootView.findViewById(R.id.countdown_num);
        rootView.findViewById(R.id.close_btn).setOnClickListener(this::onCloseClicked);
        rootView.findViewById(R.id.ok_btn).setOnClickListener(this::onOkClicked);

        setContentView(rootView);
    }

    private void startTimer() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTicker(timeLeftMillis, 1000);
        }

        // Cancelling first makes a repeated show restart the countdown instead of leaving two
        // countdowns running.
        mCountDownTimer.cancel();
        mCountDownTimer.start();
    }

    @Override
    public void show() {
        super.show();

        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer can be null here if the dialog stopped before it was ever shown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void dismiss() {
        // The listener is notified after the window is dismissed, whatever caused the dismiss.
        super.dismiss();
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @SensorsDataInstrumented
    private void onOkClicked(View v) {
        if (mListener != null) {
            mListener.onConfirm();
        }
        // Reports the click to the analytics helper after the listener has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private class CountDownTicker extends CountDownTimer {
        public CountDownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 125000 ms left gives 125 seconds, so min is 2 and sec is 5.
            long seconds = millisUntilFinished / 1000;
            int min = (int) (seconds / 60);
            int sec = (int) (seconds % 60);

            StringBuilder sb = new StringBuilder();

            // Minutes and seconds are joined by a decoded separator, and a decoded prefix is added
            // to any part below 10.
            sb.append(min < 10 ? StringDecoder.decrypt("") + min : min + "")
                    .append(StringDecoder.decrypt(""))
                    .append(sec < 10 ? StringDecoder.decrypt("") + sec : sec + "");

            mCountDownNum.setText(sb);
        }

        @Override
        public void onFinish() {
            // Goes through the overridden dismiss, so the listener's onDismiss fires when time
            // runs out.
            dismiss();
        }
    }

    public interface CountDownListener {
        void onConfirm();

        void onDismiss();
    }
}
