/*
 * Permission prompt with cancel, confirm and close controls and a Lottie animation, shown in a
 * cancelable dialog. Unlike the other dialogs, its handlers never dismiss it. Each handler only
 * forwards the press to the DialogActionListener and reports the click, so the listener decides
 * whether and when to close the dialog.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.wallpaper.R;

import unnamed.DialogActionListener;

public class WxFixPermissionDialog extends AppCompatDialog {

    private final TextView cancelButton;
    private final TextView confirmButton;
    private final ImageView closeButton;
    private LottieAnimationView lottieView;

    /**
     * With no listener set, pressing any of the three controls leaves the dialog open and only
     * logs the click.
     */
    private DialogActionListener listener;

    public WxFixPermissionDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fix_permission);
        // Cancelable, so the back key can close the dialog; that path calls no
        // DialogActionListener method.
        setCancelable(true);

        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        closeButton = findViewById(R.id.iv_close);
        lottieView = findViewById(R.id.lottie_view);

        // Close and cancel go to separate listener methods, onClose and onCancel, so callers can
        // tell the icon from the button.
        closeButton.setOnClickListener(this::onCloseClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
