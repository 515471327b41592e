// Stand-in for the GDT ad SDK's check for downloaded ad APKs that are not installed yet: looks for .apk files in the app's download folder.
package com.xm.ark.gdtcore.apk;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public final class GdtApkChecker {
    private GdtApkChecker() {
    }

    public static void check(GdtApkCallback callback) {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] apks = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(".apk"));
        callback.onApkChecked(apks != null && apks.length > 0 ? GdtApkType.Type.UNINSTALLED_APP : GdtApkType.Type.NO_APP);
    }
}
