/* Stand-in for ByteDance AppLog (not served): looks a service up by its package name on the device. */
package com.bytedance.applog;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ServiceLookup {
    private ServiceLookup() {
    }

    public static Boolean lookup(Context context, String serviceName) {
        try {
            context.getPackageManager().getPackageInfo(serviceName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
