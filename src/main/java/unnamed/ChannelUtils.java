/*
 * Reads the channel from the app's resources, so it is fixed per build and costs one resource
 * lookup per call.
 */
package unnamed;

import android.app.Application;

import com.quavafen.stepaward.R;

/** The channel the app was published through: the string resource {@code app_channel}. */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    public static String getChannel(Application application) {
        return application.getString(R.string.app_channel);
    }
}
