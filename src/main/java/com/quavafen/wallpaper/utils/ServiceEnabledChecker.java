/*
 * Tells whether a given accessibility service of this app is switched on, by reading the system's
 * list of enabled services.
 */
package com.quavafen.wallpaper.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 无障碍服务是否已开启
 */
public final class ServiceEnabledChecker {

    private ServiceEnabledChecker() {
    }

    public static boolean isServiceEnabled(Context context, Class<?> serviceClass) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null or empty setting means no services are on.
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName service = new ComponentName(context, serviceClass);
        // The setting holds colon-separated flattened names. unflattenFromString reads both
        // pkg/pkg.Cls and pkg/.Cls as the same ComponentName, and a malformed entry gives null,
        // which never equals the target.
        for (String name : enabled.split(":")) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
