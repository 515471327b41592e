/*
 * Tells whether accessibility is on and one of this app's services is in the system's enabled
 * list.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.provider.Settings;

public class AccessibilityUtil {
    /** Whether one of this app's accessibility services is turned on. */
    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The package name followed by a slash matches the start of a component name such as
        // pkg/.Service in the enabled list. A null context or a null list gives false.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1
                && services != null && services.contains(context.getPackageName() + "/");
    }
}
