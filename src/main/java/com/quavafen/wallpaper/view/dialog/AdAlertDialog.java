/*
 * Shows a non-cancelable popup with a title, a body text and an optional ad view placed into a
 * container from the layout. Callers construct it, fill the texts with setTitleAndContent,
 * optionally pass an ad view to showAdView, and register an OnCloseListener. The close icon is the
 * only control: it dismisses the dialog, then notifies that listener, then reports the click to
 * the analytics SDK.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.wallpaper.R;

/**
 * 带广告的弹窗
 */
public class AdAlertDialog extends AppCompatDialog {

    private final TextView titleView;
    private final TextView contentView;
    private final ImageView closeButton;
    /**
     * Null until setCloseListener is called; until then the close icon only dismisses the dialog.
     */
    private OnCloseListener closeListener;

    public interface OnCloseListener {
        void onClose();
    }

    public AdAlertDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);

        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        // With cancel disabled the back key does not close the dialog, so the close icon is the
        // only way out.
        setCancelable(false);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        closeButton = findViewById(R.id.iv_close);

        closeButton.setOnClickListener(this::onCloseClicked);
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * 展示广告view
     *
     * @param adView 广告view
     */
    public void showAdView(ViewGroup adView) {
        // 如果已经addView，从之前的parent中移除掉
        ViewParent oldParent = adView.getParent();
        // Only a FrameLayout parent is detached here; addView throws when the child still has a
        // parent, so the ad view must either have no parent or sit in a FrameLayout.
        if (oldParent instanceof FrameLayout) {
            ((ViewGroup) oldParent).removeView(adView);
        }

        FrameLayout container = findAdContainer();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    private FrameLayout findAdContainer() {
        return findViewById(R.id.dialog_ad_container);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // Dismissing first means the listener runs after the dialog has started closing.
        dismiss();
        if (closeListener != null) {
            closeListener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
