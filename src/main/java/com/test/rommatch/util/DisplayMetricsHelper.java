package com.test.rommatch.util;

import android.content.Context;

import com.qmuiteam.qmui.util.oooOooOO;

public class DisplayMetricsHelper {

    public static int getDimenOrZero(Context context, int id) {
        if (context == null) {
            return 0;
        }
        return oooOooOO.ooO0Oo0o(context, id);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return oooOooOO.oO0o0OoO(context);
    }
}
