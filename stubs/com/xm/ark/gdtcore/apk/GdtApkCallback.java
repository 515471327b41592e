// Stand-in for the GDT ad SDK's APK-check callback.
package com.xm.ark.gdtcore.apk;

public interface GdtApkCallback {
    void onApkChecked(GdtApkType.Type type);

    void onApkError(GdtApkType.Type type);
}
