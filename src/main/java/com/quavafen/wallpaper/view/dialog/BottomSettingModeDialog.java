/*
 * Bottom sheet that lets the user apply a wallpaper to the desktop, the lock screen or both, and
 * records analytics at each step. The constructor logs a display event with the item's type,
 * category name, id and title, inflates the sheet, and binds each icon to a handler that captures
 * the source label and the item. Every handler logs a click event with those same fields. The
 * three setting handlers also log a wallpaper-set event and call the matching SettingModeListener
 * method, while close calls no listener method. Each handler then dismisses the sheet and reports
 * the raw click.
 */
package com.quavafen.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.realpage.details.view.WallpaperDetailItem;
import com.quavafen.wallpaper.utils.TrackUtils;
import com.xmiles.step_xmiles.StringDecoder;

public class BottomSettingModeDialog extends BottomSheetDialog {

    private final ImageView closeButton;
    private final ImageView desktopButton;
    private final ImageView lockScreenButton;
    private final ImageView setAllButton;

    public BottomSettingModeDialog(@NonNull Context context, String from, WallpaperDetailItem item) {
        super(context, R.style.NoBackGroundDialog);
        // The display event is sent here, when the dialog is built, not when show is called, so
        // building it without showing it still counts as a display. Both item and item.getData()
        // must be non-null, or construction fails before the layout is inflated.
        TrackUtils.trackSettingDialogShow(from, item.getData().getType(),
                item.getData().getCategoryName(),
                item.getData().getId(),
                item.getData().getTitle());

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_sheet_setting);

        closeButton = findViewById(R.id.iv_close);
        desktopButton = findViewById(R.id.iv_desktop);
        lockScreenButton = findViewById(R.id.iv_lockscreen);
        setAllButton = findViewById(R.id.iv_set_all);

        // Each lambda captures from and item, so every handler logs the values given at
        // construction.
        closeButton.setOnClickListener(view -> {
            onCloseClicked(from, item, view);
        });
        desktopButton.setOnClickListener(view -> {
            onDesktopClicked(from, item, view);
        });
        lockScreenButton.setOnClickListener(view -> {
            onLockScreenClicked(from, item, view);
        });
        setAllButton.setOnClickListener(view -> {
            onSetAllClicked(from, item, view);
        });
    }

    /**
     * Callbacks for the three setting choices; the close icon has no callback.
     */
    public interface SettingModeListener {
        void onDesktopSet();

        void onLockScreenSet();

        void onSetAll();
    }

    /**
     * Null until setListener is called; while it is null the handlers only log and dismiss.
     */
    private SettingModeListener listener;

    public void setListener(SettingModeListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onCloseClicked(String from, WallpaperDetailItem item, View view) {
        TrackUtils.trackSettingDialogClick(from, StringDecoder.decode(""),
                item.getData().getType(),
                item.getData().getCategoryName(),
                item.getData().getId(),
                item.getData().getTitle()
        );
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDesktopClicked(String from, WallpaperDetailItem item, View view) {
        TrackUtils.trackSettingDialogClick(from, StringDecoder.decode(""),
                item.getData().getType(),
                item.getData().getCategoryName(),
                item.getData().getId(),
                item.getData().getTitle()
        );
        TrackUtils.trackWallpaperSet(StringDecoder.decode(""));
        // Both tracking events are sent before the callback, so they are recorded even if the
        // listener throws.
        if (listener != null) {
            listener.onDesktopSet();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLockScreenClicked(String from, WallpaperDetailItem item, View view) {
        TrackUtils.trackSettingDialogClick(from, StringDecoder.decode(""),
                item.getData().getType(),
                item.getData().getCategoryName(),
                item.getData().getId(),
                item.getData().getTitle()
        );
        TrackUtils.trackWallpaperSet(StringDecoder.decode(""));
        if (listener != null) {
            listener.onLockScreenSet();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSetAllClicked(String from, WallpaperDetailItem item, View view) {
        TrackUtils.trackSettingDialogClick(from, StringDecoder.decode(""),
                item.getData().getType(),
                item.getData().getCategoryName(),
                item.getData().getId(),
                item.getData().getTitle()
        );
        // Same order as the other two setting handlers: click event, wallpaper-set event,
        // callback, then dismiss.
        TrackUtils.trackWallpaperSet(StringDecoder.decode(""));
        if (listener != null) {
            listener.onSetAll();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
