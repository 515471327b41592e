/*
 * Tests the FLAG_DEBUGGABLE bit of the installed package's application flags on every call.
 */
package com.xmiles.tool.utils;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;

/** Whether this is a debuggable build of the app. */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebug() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
