package com.test.rommatch.util;

/**
 * Converts dp to pixels and reports the screen size from the display metrics of the context held
 * by RomPermissionManager, which must be set first.
 */
public class DisplayUtil {

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return RomPermissionManager.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
