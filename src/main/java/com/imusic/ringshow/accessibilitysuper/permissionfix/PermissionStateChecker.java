/*
 * Maps a permission id to GRANTED or DENIED. Ids 1, 2 and 31 ask Android directly, and every other
 * id reads the boolean that PermissionPrefs stores under keyOf(id), which is false when it was
 * never written. isGranted repeats the id 1 check on its own.
 */
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.imusic.ringshow.accessibilitysuper.util.PermissionPrefs;

/**
 * Reads whether a ROM permission is on: from Android where it tells (floating window, notifications,
 * write settings), else from what the user confirmed, kept in {@link PermissionPrefs}.
 */
public class PermissionStateChecker {
    /** The state returned for a permission that is on. */
    public static final int GRANTED = 3;
    /**
     * The state returned for a permission that is off.
     */
    public static final int DENIED = 1;

    /** Returns {@link #GRANTED} when permission {@code id} is on, else {@link #DENIED}; {@code mode} is not used. */
    public static int checkPermission(Context context, int id, int mode) {
        boolean granted;
        if (id == 1) {
            // Id 1 is the overlay check. Below Android 6 it counts as on, because canDrawOverlays
            // exists only from API 23.
            granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        } else if (id == 2) {
            granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else if (id == 31) {
            granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
        } else {
            // Example: id 3 reads "cm_permission_auto_start"; with nothing saved, the default
            // false gives DENIED.
            granted = PermissionPrefs.getInstance(context).getBoolean(PermissionPrefs.keyOf(id), false);
        }
        return granted ? GRANTED : DENIED;
    }

    /** 悬浮窗权限是否已开启（系统给出的真实状态） */
    public static boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
