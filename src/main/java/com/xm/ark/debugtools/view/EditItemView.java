/*
 * Shows an editable debug value as a title, the current value and a button whose label comes from
 * the setting. A long press on the value copies it to the clipboard with a toast. The first button
 * tap creates an EditItemDialog titled from the setting, and later taps reopen the same dialog. A
 * submitted value goes to the setting, and the content line changes only when the setting returns
 * true. bind must run before the first tap, because the dialog title is read from the bound item.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.dialog.EditItemDialog;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xmiles.step_xmiles.StringDecoder;

import unnamed.ClipboardUtil;

public class EditItemView extends LinearLayout {

    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;

    /**
     * Set by bind and read when the dialog is first built and again for each submitted value, so a
     * later bind changes where values go but not the dialog title.
     */
    private DebugModelItemEditFac.DebugModelItemEdit item;

    private Context context;

    public EditItemView(Context context) {
        this(context, null);
    }

    public EditItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditItemView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initExtra();
        setupClickListener();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_edit_item, this);
        titleView = findViewById(R.id.tv_item_title);
        contentView = findViewById(R.id.tv_item_content);
        buttonView = findViewById(R.id.tv_item_button);

        // Returns false, so the long press is not reported as consumed; copyContent's own return
        // value is ignored.
        contentView.setOnLongClickListener(v -> {
            copyContent(v);
            return false;
        });
    }

    private void initExtra() {

    }

    /**
     * Created on the first button tap and reused for every later tap.
     */
    private EditItemDialog editDialog;

    private void setupClickListener() {
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (editDialog == null) {
                    // item is used without a check here, so an unbound view cannot open the
                    // dialog.
                    String dialogTitle = item.getIDebugModelItemSetting().editDialogTitleShow();
                    editDialog = new EditItemDialog(context, dialogTitle);
                    editDialog.setOnValueChangeListener(new EditItemDialog.OnValueChangeListener() {
                        @Override
                        public void onValueChange(String newValue) {
                            // A null value from the dialog is dropped before it reaches the
                            // setting.
                            if (null == newValue) {
                                return;
                            }
                            if (item != null) {
                                DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting = item.getIDebugModelItemSetting();
                                // Only show the new value if the setting accepted it
                                if (setting.onChangeValue(getContext(), newValue)) {
                                    // For example, if the setting returns false for "abc", the old
                                    // text stays on screen.
                                    contentView.setText(newValue);
                                }
                            }
                        }
                    });
                    editDialog.show();
                } else {
                    editDialog.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void bind(DebugModelItemEditFac.DebugModelItemEdit model) {
        item = model;
        titleView.setText(model.getIDebugModelItemSetting().showTitle());
        contentView.setText(model.getIDebugModelItemSetting().defaultValue());
        // The button label is taken from the setting on each bind.
        buttonView.setText(model.getIDebugModelItemSetting().rightButtonShow());
    }


    private boolean copyContent(View v) {
        CharSequence content = contentView.getText();
        // Copies whatever text is showing, including an empty string; only null text is skipped.
        if (content != null) {
            ClipboardUtil.copy(getContext(), content.toString());
            Toast.makeText(context, StringDecoder.decode(""), Toast
                    .LENGTH_SHORT).show();
        }
        return false;
    }
}
