/*
 * Looks up an installed app's label and icon through PackageManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** An installed app's name and icon, by package name. */
public class AppInfoUtils {
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An app that is not installed gives an empty name rather than an exception.
            return "";
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Likewise, a missing package gives a null icon, so callers must check before drawing.
            return null;
        }
    }
}
