/*
 * Adapts a DetailsActionHandler call into an Invokable. It captures the handler, the
 * WallpaperDetailItem and the Activity at construction, and it forwards them to handleAction each
 * time invoke runs, always returning null.
 */
package unnamed;

import android.app.Activity;

import com.quavafen.wallpaper.realpage.details.view.WallpaperDetailItem;

public final class DetailsCallback implements Invokable {
    public final DetailsActionHandler host;
    public final Activity activity;
    public final WallpaperDetailItem detailsView;

    public DetailsCallback(DetailsActionHandler host, WallpaperDetailItem detailsView, Activity activity) {
        this.host = host;
        this.detailsView = detailsView;
        this.activity = activity;
    }

    @Override // unnamed.Invokable
    public final Object invoke() {
        host.handleAction(detailsView, activity);
        return null;
    }
}
