// Stand-in for preloading the ad SDK's ads (the ad SDK is not rebuilt): logs the request under the tag "AdPreloader".
package unnamed;

import android.util.Log;

public final class AdPreloader {
    private AdPreloader() {
    }

    public static void preload() {
        Log.i("AdPreloader", "preload");
    }
}
