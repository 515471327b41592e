/*
 * Shows a debug setting whose value is chosen from a list, as a title, a current-value line and a
 * button that opens a SelectDialog. bind fills the title and the first content text from the
 * model's setting. The first button tap builds the dialog from that setting's page title and
 * default value, and later taps reopen the same dialog. When a choice is made, the setting is told
 * first and the content line is then rewritten from the choice.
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
import com.xm.ark.debugtools.dialog.SelectDialog;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;
import com.xm.ark.debugtools.model.subitem.ExpandItem;
import com.xmiles.step_xmiles.StringDecoder;

public class ChangeItemView extends LinearLayout {

    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;


    private DebugModelItemChangeFac.DebugModelItemChange item;
    /**
     * Built on the first tap and kept for the view's lifetime, so it holds the setting captured
     * then even if bind is later called with another model.
     */
    private SelectDialog dialog;

    public ChangeItemView(Context context) {
        this(context, null);
    }

    public ChangeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeItemView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setupButtonText();
        setupClickListener();
    }

    private void setupClickListener() {
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The selection dialog is created lazily on first click and reused afterwards
                if (dialog == null) {
                    // item is used without a check, so bind has to run before the first tap.
                    final DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting = item.getIDebugModelItemSetting();
                    dialog = new SelectDialog(getContext(), setting.changePageTitle(), setting.defaultValue());
                    dialog.setOnSelectListener(new SelectDialog.OnSelectListener() {
                        @Override
                        public void onSelect(ExpandItem value) {
                            // The setting receives the choice even when it is null; only the
                            // display update is skipped for null.
                            setting.onChangeValue(getContext(), value);
                            if (value != null) {
                                // For example, a choice titled "A" whose data prints as 5 shows
                                // "A" on one line and "5" on the next.
                                contentView.setText(value.showTitle() + "\n" + value.data().toString());
                            }
                        }
                    });
                }
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setupButtonText() {
        // The button label is set once at construction, and bind does not change it.
        buttonView.setText(StringDecoder.decode(""));
    }


    private void initViews() {
        inflate(getContext(), R.layout.view_change_item, this);
        titleView = findViewById(R.id.tv_item_title);
        contentView = findViewById(R.id.tv_item_content);
        buttonView = findViewById(R.id.tv_item_button);
    }


    public void bind(DebugModelItemChangeFac.DebugModelItemChange model) {
        item = model;
        DebugModelItemChangeFac.DebugModelItemChange.ISettingChange setting = model.getIDebugModelItemSetting();
        titleView.setText(setting.showTitle());
        contentView.setText(setting.defaultChange());
    }

}
