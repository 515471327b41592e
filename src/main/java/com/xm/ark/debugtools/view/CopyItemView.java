/*
 * Shows a read-only debug value as a title, the value text and a copy button. bind registers an
 * update listener on the model and fills both texts from its setting. Whenever the model signals
 * an update, both texts are read again from the setting. A button tap copies the content text as
 * currently shown to the clipboard and shows a short toast, with a separate message when there is
 * nothing to copy.
 */
package com.xm.ark.debugtools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xmiles.step_xmiles.StringDecoder;

import unnamed.ClipboardUtil;

public class CopyItemView extends LinearLayout {

    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;

    /**
     * The constructor's Context, used for the toasts and the clipboard copy.
     */
    private Context context;

    public CopyItemView(Context context) {
        this(context, null);
    }

    public CopyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyItemView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        setupButtonText();
        setupClickListener();
    }

    private void setupClickListener() {
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("ShowToast")
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Copies what the view shows rather than asking the model, so the text reflects
                // the last bind or update.
                String copyContent = contentView.getText().toString();
                // An empty content line copies nothing; only the toast appears.
                if (TextUtils.isEmpty(copyContent)) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast
                            .LENGTH_SHORT).show();
                } else {
                    ClipboardUtil.copy(context, copyContent);
                    Toast.makeText(context, StringDecoder.decode(""), Toast
                            .LENGTH_SHORT).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setupButtonText() {
        buttonView.setText(StringDecoder.decode(""));
    }


    private void initViews() {
        inflate(getContext(), R.layout.view_copy_item, this);
        titleView = findViewById(R.id.tv_item_title);
        contentView = findViewById(R.id.tv_item_content);
        buttonView = findViewById(R.id.tv_item_button);
    }


    public void bind(final DebugModelItemCopyFac.DebugModelItemCopy model) {
        // Refresh the shown values whenever the model reports an update
        model.setUpdateListener(() -> updateViews(model));
        // The first fill reads the same two setting values that updateViews reads again on each
        // update.
        titleView.setText(model.getIDebugModelItemSetting().showTitle());
        contentView.setText(model.getIDebugModelItemSetting().defaultValue());

    }

    /**
     * Nothing is cached, so each update shows whatever the setting returns at that moment.
     */
    private void updateViews(DebugModelItemCopyFac.DebugModelItemCopy model) {
        titleView.setText(model.getIDebugModelItemSetting().showTitle());
        contentView.setText(model.getIDebugModelItemSetting().defaultValue());
    }

}
