/*
 * Handles an action on a wallpaper detail item within the given activity.
 */
package unnamed;

import android.app.Activity;

import com.quavafen.wallpaper.realpage.details.view.WallpaperDetailItem;

public interface DetailsActionHandler {
    void handleAction(WallpaperDetailItem item, Activity activity);
}
