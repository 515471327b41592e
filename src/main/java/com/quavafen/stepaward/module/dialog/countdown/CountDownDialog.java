package com.quavafen.stepaward.module.dialog.countdown;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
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
    private CountDownTicker mCountDownTimer;
    private CountDownListener mListener;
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

        mCountDownTimer.cancel();
        mCountDownTimer.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void show() {
        super.show();

        startTimer();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            mListener.onDismiss();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @SensorsDataInstrumented
    private void onOkClicked(View v) {
        if (mListener != null) {
            mListener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private class CountDownTicker extends CountDownTimer {
        public CountDownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000;
            int min = (int) (seconds / 60);
            int sec = (int) (seconds % 60);

            StringBuilder sb = new StringBuilder();

            sb.append(min < 10 ? StringDecoder.decrypt("") + min : min + "")
                    .append(StringDecoder.decrypt(""))
                    .append(sec < 10 ? StringDecoder.decrypt("") + sec : sec + "");

            mCountDownNum.setText(sb);
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void onFinish() {
            dismiss();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public interface CountDownListener {
        void onConfirm();

        void onDismiss();
    }
}
