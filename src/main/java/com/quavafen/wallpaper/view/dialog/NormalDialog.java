/*
 * Confirmation dialog with a title and cancel and confirm buttons, shown in a translucent style.
 * Text setters fill the labels after construction. Each button notifies the DialogActionListener,
 * if one is set, before dismissing the dialog and reporting the click to the analytics SDK.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.wallpaper.R;

import unnamed.DialogActionListener;

public class NormalDialog extends AppCompatDialog {

    private final TextView titleView;
    private final TextView cancelButton;
    private final TextView confirmButton;
    /**
     * Null until setListener is called; until then the buttons only dismiss the dialog.
     */
    private DialogActionListener listener;

    public NormalDialog(@NonNull Context context) {
        super(context, R.style.ttdownloader_translucent_dialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setCancelable is never called, so the Dialog default applies and the back key can
        // dismiss the dialog without any listener callback.
        setContentView(R.layout.dialog_normal2);

        titleView = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);

        // The listener is called before dismiss, so the callback runs while the dialog is still
        // showing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * These setters only change label text, so they work whether they are called before or after
     * show.
     */
    public void setCancelText(String txt) {
        cancelButton.setText(txt);
    }

    public void setConfirmText(String txt) {
        confirmButton.setText(txt);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

}
