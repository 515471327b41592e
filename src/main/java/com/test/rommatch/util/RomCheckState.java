/*
 * Process-wide static flag that markChecked sets to true and that nothing here resets.
 */
package com.test.rommatch.util;

public class RomCheckState {
    private static boolean checked;

    /**
     * 标记已检测
     */
    public static void markChecked() {
        checked = true;
    }
}
