/*
 * Opens the private preferences file "ad_debug" of the given application; every call opens the
 * same file, so reads and edits are shared app-wide.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's debug settings of debuggable builds: the SharedPreferences "ad_debug". */
public final class AdDebugUtils {
    private AdDebugUtils() {
    }

    public static SharedPreferences getDebugConfig(Application application) {
        return application.getSharedPreferences("ad_debug", Context.MODE_PRIVATE);
    }
}
