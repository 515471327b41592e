/*
 * Renders several views into one RGB_565 bitmap whose size and scale come from shared static
 * fields, which start at -1 and must be set before capturing.
 */
package com.bytedance.applog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewScreenshot {
    public static boolean enabled;
    public static int bitmapWidth;
    public static int bitmapHeight;
    public static Bitmap cachedBitmap;
    public static int lastWidth;
    public static int lastHeight;
    public static double scale;


    static {
        bitmapWidth = -1;
        bitmapHeight = -1;
        lastWidth = -1;
        lastHeight = -1;
        scale = -1.0d;
    }

    // Draws each view at its on-screen position into one scaled bitmap.
    public static Bitmap captureViews(View[] views) {
        Bitmap resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(resultBitmap);
        // Scaling first multiplies each view's screen offset too, so a view at x=200 with scale
        // 0.5 lands at x=100.
        canvas.scale((float) scale, (float) scale);
        int[] location = new int[2];
        CaptureSetup.prepare();
        for (View view : views) {
            view.getLocationOnScreen(location);
            // Save and restore keep each translation from accumulating into later views.
            canvas.save();
            canvas.translate(location[0], location[1]);
            view.draw(canvas);
            canvas.restore();
        }
        return resultBitmap;
    }
}
