/*
 * A Dialog without a title bar that inflates a layout given at construction, and keeps the context
 * as an activity when it is one.
 */
package com.xm.ark.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * SDK 弹窗基类：无标题，可指定布局
 */
public class CustomDialog extends Dialog {

    protected Activity activity;
    /**
     * Zero means no layout is set here, leaving the content to a subclass.
     */
    private int layoutResId;

    public CustomDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public CustomDialog(Context context, int layoutResId) {
        this(context);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects a window feature requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
    }
}
