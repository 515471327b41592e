/*
 * Reports whether the app currently holds READ_EXTERNAL_STORAGE. PermissionChecker also reports a
 * denial when the permission is granted but its app op is blocked, so only a full grant counts.
 */
package com.quavafen.wallpaper.utils;

import android.Manifest;
import android.content.Context;

import androidx.core.content.PermissionChecker;

/**
 * 壁纸文件的读取权限
 */
public final class StoragePermissionChecker {

    private StoragePermissionChecker() {
    }

    public static boolean isGranted(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED;
    }
}
