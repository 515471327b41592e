/*
 * Robolectric tests for two helpers: AbstractServiceChecker, which reports whether a package is
 * installed, and ViewScreenshot, which draws several views into one bitmap whose size comes from
 * its static fields.
 */
package com.bytedance.applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

    @Test
    public void serviceCheckerReportsPresentAbsentAndFalseWithoutContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "com.vendor.idservice";
        shadowOf(activity.getPackageManager()).installPackage(vendor);
        // The empty braces make concrete anonymous subclasses; only the package name given to the
        // constructor differs between them.
        assertTrue(new AbstractServiceChecker<Object>("com.vendor.idservice") { }.isAvailable(activity));
        assertFalse(new AbstractServiceChecker<Object>("com.other.idservice") { }.isAvailable(activity));
        // A null context answers false rather than throwing.
        assertFalse(new AbstractServiceChecker<Object>("com.vendor.idservice") { }.isAvailable(null));
    }

    @Test
    public void screenshotDrawsEveryViewIntoOneBitmapOfTheSetSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> drawn = new ArrayList<>();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        View[] views = new View[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            // Instead of drawing, each view records its index and the size of the canvas it was
            // handed.
            views[i] = new View(activity) {
                @Override public void draw(Canvas canvas) {
                    drawn.add(n + ":" + canvas.getWidth() + "x" + canvas.getHeight());
                }
            };
            column.addView(views[i], new LinearLayout.LayoutParams(100, 100));
        }
        activity.setContentView(column);
        ViewScreenshot.bitmapWidth = 50;
        ViewScreenshot.bitmapHeight = 100;
        ViewScreenshot.scale = 0.5;
        Bitmap shot = ViewScreenshot.captureViews(views);
        assertEquals("50x100 RGB_565", shot.getWidth() + "x" + shot.getHeight() + " " + shot.getConfig());
        // Both views get a canvas of the bitmap's 50x100 size, not their own 100x100, in order,
        // which shows they share one target bitmap.
        assertEquals("[0:50x100, 1:50x100]", drawn.toString());
    }
}
