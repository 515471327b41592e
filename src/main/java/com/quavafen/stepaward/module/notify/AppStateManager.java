/*
 * Static checks the step notification makes before it shows itself: whether the app already runs a
 * foreground service, whether notification 30 is already up, and a pending-reward flag that reset
 * clears. The class is package-private with only static members, so only code in this package
 * reaches them.
 */
package com.quavafen.stepaward.module.notify;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

/** What the step notification checks before it puts itself up. */
final class AppStateManager {
    /** A reward the app still has to show in front; cleared when the notification goes up in front. */
    private static boolean pendingReward;

    private AppStateManager() {
    }

    static void reset() {
        pendingReward = false;
    }

    static boolean hasPendingReward() {
        return pendingReward;
    }

    /** Whether a service of the app runs in the foreground (it then holds an ongoing notification of its own). */
    static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the returned list. Any foreground service from this
        // package is enough to return true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.foreground && context.getPackageName().equals(service.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the step notification (id 30) is up. */
    static boolean isShowing(Context context) {
        // getActiveNotifications exists only from API 23, so older devices always report false
        // here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            // Matched by id alone, so a notification with id 30 counts whatever its tag.
            if (notification.getId() == 30) {
                return true;
            }
        }
        return false;
    }
}
