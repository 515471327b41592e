// Stand-in for the GDT ad SDK's APK types: whether a downloaded ad APK waits to be installed.
package com.xm.ark.gdtcore.apk;

public final class GdtApkType {
    private GdtApkType() {
    }

    public enum Type {
        NO_APP,
        UNINSTALLED_APP
    }
}
