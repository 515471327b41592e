/*
 * Creates toasts, and shows one at a time by cancelling the last one it showed before showing the
 * next.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast singleToast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** Shows the text, replacing the toast this shows before it. */
    public static void showSingleToast(Context context, String text) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        // The application context keeps the static toast from holding on to an activity.
        singleToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        singleToast.show();
    }
}
