/*
 * Shows one debug action as a tappable button labelled from the bound model's setting. The
 * constructors inflate the layout and attach the click listener at once, and bind supplies the
 * model later. Each tap passes the Context to that model's setting, then reports the click to
 * SensorsData auto-tracking.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;

public class ButtonItemView extends LinearLayout {

    private TextView buttonView;

    private DebugModelItemButtonFac.DebugModelItemButton item;

    public ButtonItemView(Context context) {
        this(context, null);
    }


    public ButtonItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonItemView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initExtra();
        setupClickListener();
    }


    private void initViews() {
        inflate(getContext(), R.layout.view_button_item, this);
        buttonView = findViewById(R.id.tv_button);
    }

    private void initExtra() {

    }

    private void setupClickListener() {
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no model bound yet, the tap skips the setting and only the tracking call
                // runs.
                if (item != null) {
                    DebugModelItemButtonFac.DebugModelItemButton.ISettingButton setting = item.getIDebugModelItemSetting();
                    setting.onClick(getContext());
                }
                // Tracking runs after the setting's handler, on every tap, whether or not a model
                // is bound.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void bind(DebugModelItemButtonFac.DebugModelItemButton model) {
        item = model;
        // The model is used without a null check, so binding null throws here.
        buttonView.setText(model.getIDebugModelItemSetting().showTitle());
    }

}
