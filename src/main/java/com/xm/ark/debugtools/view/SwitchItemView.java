/*
 * Shows a debug on/off setting as a title and a switch icon. bind stores the model, copies its
 * default into the switchOn flag and picks the open or closed icon. A tap on the switch area first
 * asks the setting whether it can be clicked. If it cannot, a toast is shown and nothing changes;
 * otherwise the flag flips, the icon is redrawn and the new state is passed to the setting.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.xmiles.step_xmiles.StringDecoder;

public class SwitchItemView extends LinearLayout {

    private TextView titleView;
    private LinearLayout switchLayout;
    private ImageView iconView;

    /**
     * The shown state lives here rather than being read again from the setting; bind seeds it and
     * each accepted tap flips it.
     */
    private boolean switchOn;
    private DebugModelItemSwitchFac.DebugModelItemSwitch item;

    private Context context;

    public SwitchItemView(Context context) {
        this(context, null);
    }

    public SwitchItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchItemView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initExtra();
        setupClickListener();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_switch_item, this);
        switchLayout = findViewById(R.id.ll_switch);
        titleView = findViewById(R.id.tv_item_title);
        iconView = findViewById(R.id.iv_item_button);
    }

    private void initExtra() {

    }

    private void setupClickListener() {
        switchLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // item is used before the later null check, so bind must run before the first tap.
                DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch setting = item.getIDebugModelItemSetting();
                // A refused tap leaves switchOn and the icon unchanged, but the click is still
                // tracked before returning.
                if (!setting.canClick()) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast
                            .LENGTH_SHORT).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The flag and icon change before the setting is told, and the setting's handling
                // does not feed back into them; for example, from off, one tap sets true, shows
                // icon_switch_open and passes true.
                switchOn = !switchOn;
                iconView.setImageDrawable(switchOn ? context.getResources()
                        .getDrawable(R.drawable.icon_switch_open) :
                        context.getResources().getDrawable(R.drawable
                                .icon_switch_close));
                if (item != null) {
                    setting.onChangeValue(getContext(), switchOn);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void bind(DebugModelItemSwitchFac
            .DebugModelItemSwitch model) {
        item = model;
        titleView.setText(model.getIDebugModelItemSetting().showTitle());
        // Each bind resets the flag to the setting's default, dropping the effect of earlier taps
        // on this view.
        switchOn = model.getIDebugModelItemSetting().defaultValue();
        iconView.setImageDrawable(switchOn ? context.getResources()
                .getDrawable(R.drawable.icon_switch_open) :
                context.getResources().getDrawable(R.drawable
                        .icon_switch_close));
    }

}
