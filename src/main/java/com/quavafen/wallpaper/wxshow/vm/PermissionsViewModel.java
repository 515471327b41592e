/*
 * Checks three conditions and reports them through a single callback: the permission state,
 * storage permission, and whether WxShowAccessibilityService is enabled.
 */
package com.quavafen.wallpaper.wxshow.vm;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.PermissionUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionStateChecker;
import com.quavafen.wallpaper.utils.ServiceEnabledChecker;
import com.quavafen.wallpaper.utils.StoragePermissionChecker;
import com.quavafen.wallpaper.wxshow.service.WxShowAccessibilityService;

public class PermissionsViewModel extends ViewModel {

    /**
     * All three checkers always run, and exactly one callback fires, synchronously: onGranted only
     * when all pass, otherwise onDenied.
     */
    public void checkPermissions(Context context, PermissionUtils.SimpleCallback simpleCallback) {
        boolean stateGranted = PermissionStateChecker.isGranted(context);
        boolean checkerGranted = StoragePermissionChecker.isGranted(context);
        boolean serviceEnabled = ServiceEnabledChecker.isServiceEnabled(
                context, WxShowAccessibilityService.class);
        if (stateGranted && checkerGranted && serviceEnabled) {
            simpleCallback.onGranted();
        } else {
            simpleCallback.onDenied();
        }
    }
}
