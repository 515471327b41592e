/* Stand-in for ByteDance AppLog (not served): readies a screen capture; views need nothing more to draw here. */
package com.bytedance.applog;

public final class CaptureSetup {
    private CaptureSetup() {
    }

    public static void prepare() {
    }
}
