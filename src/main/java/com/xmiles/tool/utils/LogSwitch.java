/*
 * Delegates to DebugUtils, so SDK logging is on exactly when the app is debuggable.
 */
package com.xmiles.tool.utils;

/** Whether the SDKs log: in debuggable builds. */
public final class LogSwitch {
    private LogSwitch() {
    }

    public static boolean isEnabled() {
        return DebugUtils.isDebug();
    }
}
