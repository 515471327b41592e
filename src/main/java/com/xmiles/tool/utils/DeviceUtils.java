/*
 * Returns the model string the system reports in Build.MODEL.
 */
package com.xmiles.tool.utils;

import android.os.Build;

/** Facts about the device. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
