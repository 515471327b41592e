/*
 * Converts between dp and px using the system display density, read once at class load and left at
 * 1 without system resources.
 */
package com.xm.ark.utils;

import android.content.res.Resources;

public class PxUtils {

    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * dp转换为px
     */
    public static int dip2px(float dpValue) {
        // Rounds half up: 10.3dp at density 2.0 gives 20.6 + 0.5, truncated to 21px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * px转换成dp
     */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }
}
