/*
 * Null-tolerant wrappers over QMUI's display helper for dp-to-pixel conversion and status bar
 * height, each returning 0 without calling QMUI when the context is null.
 */
package com.test.rommatch.util;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class DisplayMetricsHelper {

    public static int dpToPxOrZero(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        return QMUIDisplayHelper.dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return QMUIDisplayHelper.getStatusBarHeight(context);
    }
}
