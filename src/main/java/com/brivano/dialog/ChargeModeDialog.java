/*
 * Shows a bottom-anchored dialog where the user picks one of three charge modes, numbered 0, 1 and
 * 2, by tapping a row. The constructor inflates the layout, wires the rows and the close button,
 * and checks the icon of the mode already stored in BatterySettings. A tap runs selectMode, which
 * redraws the check icons, has ChargeModeController apply the mode to the device, tells the
 * caller's listener and then stores the mode. The listener must be non-null, since selectMode
 * calls it without a check.
 */
package com.brivano.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brivano.utils.BatterySettings;
import com.brivano.utils.BrightnessHelper;
import com.brivano.utils.ChargeModeController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youbale.chargelibrary.R;

public class ChargeModeDialog extends Dialog {
    /**
     * Receives the chosen mode number right after it has been applied to the device but before
     * BatterySettings records it.
     */
    public interface ModeListener {
        void onModeSelected(int mode);
    }

    private ImageView closeButton;

    private ImageView standardModeCheck;
    private ImageView fastModeCheck;
    private ImageView sleepModeCheck;

    private RelativeLayout standardModeLayout;
    private RelativeLayout fastModeLayout;
    private RelativeLayout sleepModeLayout;

    private ModeListener listener;
    private Context context;
    private BrightnessHelper brightnessHelper = new BrightnessHelper();

    /**
     * The layout is set here rather than in onCreate, so the views exist as soon as the object is
     * built and bindViews can look them up at once.
     */
    public ChargeModeDialog(@NonNull Context context, ModeListener listener) {
        super(context, R.style.DialogTransparentTheme);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_charge_mode);
        bindViews();
        applyWindowLayout();
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close_btn);
        closeButton.setOnClickListener(this::onCloseClick);

        standardModeCheck = findViewById(R.id.iv_standard_mode_cb);
        fastModeCheck = findViewById(R.id.iv_fast_mode_cb);
        sleepModeCheck = findViewById(R.id.iv_sleep_mode_cb);

        standardModeLayout = findViewById(R.id.rl_standard_mode);
        standardModeLayout.setOnClickListener(this::onStandardModeClick);

        fastModeLayout = findViewById(R.id.rl_fast_mode);
        fastModeLayout.setOnClickListener(this::onFastModeClick);

        sleepModeLayout = findViewById(R.id.rl_sleep_mode);
        sleepModeLayout.setOnClickListener(this::onSleepModeClick);

        // The stored mode starts at 0 in a fresh process, so standard mode is shown as checked
        // until another mode is chosen.
        updateModeIcons(BatterySettings.getInstance().getChargeMode());
    }

    @SensorsDataInstrumented
    private void onSleepModeClick(View view) {
        selectMode(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Order matters to callers: a listener that reads BatterySettings.getChargeMode() still sees
     * the previous mode, because the new value is stored last. For mode 2 the context given to the
     * constructor must be an Activity, as the controller casts it when it asks for the settings
     * permission.
     */
    private void selectMode(int mode) {
        updateModeIcons(mode);
        ChargeModeController.applyChargeMode(context, mode);
        listener.onModeSelected(mode);
        BatterySettings.getInstance().setChargeMode(mode);
    }

    /**
     * Exactly one row shows its checked icon and the other two show the plain oval; a mode outside
     * 0 to 2 matches no case and leaves the icons as they were.
     */
    private void updateModeIcons(int mode) {
        switch (mode) {
            case 0:
                standardModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_charge_mode_standard_checked));
                fastModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                sleepModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                break;
            case 1:
                standardModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                fastModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_charge_mode_fast_checked));
                sleepModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                break;
            case 2:
                standardModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                fastModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_b2fff_oval));
                sleepModeCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_charge_mode_sleep_checked));
                break;
        }
    }

    @SensorsDataInstrumented
    private void onStandardModeClick(View view) {
        selectMode(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Pins the window to the bottom edge at full screen width, with height following the content.
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @SensorsDataInstrumented
    private void onFastModeClick(View view) {
        selectMode(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
