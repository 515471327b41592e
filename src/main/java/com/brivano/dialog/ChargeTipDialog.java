/*
 * Shows a centered tip dialog whose picture, title, body text and button label are chosen by a
 * type number given to the constructor. The constructor only stores the type; onCreate, which runs
 * when the dialog is first shown, inflates the layout, looks up the views, fills them for the
 * type, sizes the window and wires the two buttons. Types 0 to 2 describe the three charge modes,
 * type 3 reports the battery temperature and type 4 asks the user to plug in a charger.
 */
package com.brivano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivano.utils.BatterySettings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youbale.chargelibrary.R;

import java.util.Locale;

public class ChargeTipDialog extends Dialog {
    private int tipType;
    private ImageView topImage;
    private TextView titleText;
    private TextView contentText;
    private ImageView closeButton;
    private TextView confirmButton;

    public ChargeTipDialog(@NonNull Context context, int tipType) {
        super(context, R.style.DialogTransparentTheme);
        this.tipType = tipType;
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Must run after bindViews, since every case writes to the looked-up views; a type outside 0
     * to 4 matches no case and leaves the layout's own text and image.
     */
    private void bindTip(int type) {
        switch (type) {
            case 0:
                topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_charge_mode_normal));
                titleText.setText("正常模式");
                contentText.setText("智能充电模式，按需正常充电");
                confirmButton.setText("确定");
                break;
            case 1:
                topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_charge_mode_fast));
                titleText.setText("快充模式");
                contentText.setText("关闭WIFI、蓝牙及自动加快充电速度");
                confirmButton.setText("确定");
                break;
            case 2:
                topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_charge_mode_fast));
                titleText.setText("睡眠模式");
                contentText.setText("减低屏幕亮度、关闭WIFI及\n蓝牙减少电池使用");
                confirmButton.setText("确定");
                break;
            case 3:
                topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_charge_temperture));
                titleText.setText("温馨提示");
                // The temperature is read once, when the dialog is created, and printed with one
                // decimal, so the default 30.0f shows as 30.0; Locale.CHINA keeps a dot as the
                // decimal separator.
                contentText.setText(String.format(Locale.CHINA, "当前电池温度为%.1f℃", BatterySettings.getInstance().getBatteryTemperature()));
                confirmButton.setText("知道了");
                break;
            case 4:
                topImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_un_charge_tip));
                titleText.setText("温馨提示");
                contentText.setText("请插上电源充电");
                confirmButton.setText("知道了");
                break;
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Both buttons only dismiss, so the dialog reports no choice back to the caller.
     */
    private void setClickListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void bindViews() {
        topImage = findViewById(R.id.iv_top_img);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        closeButton = findViewById(R.id.iv_close_btn);
        confirmButton = findViewById(R.id.tv_confirm_btn);
    }

    /**
     * Because onCreate runs once per dialog object, showing the same object again keeps the text
     * from its first showing, including the temperature.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge_tips);
        bindViews();
        bindTip(tipType);
        applyWindowLayout();
        setClickListeners();
    }
}
