/*
 * DialogFragment base whose subclasses can make their window background transparent.
 */
package com.xm.ark.support.functions.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.fragment.app.DialogFragment;

/** The widget part's dialogs: a DialogFragment whose window can show its layout's rounded background. */
public class BaseDialog extends DialogFragment {

    /** Clears the window's own background, so that only the layout's (rounded) one shows. */
    protected void setCornerBkgEnable() {
        Dialog dialog = getDialog();
        // getDialog() is null before the fragment creates its dialog, so earlier calls change
        // nothing; call it once the dialog exists.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
