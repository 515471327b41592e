/*
 * Reads the app's own ApplicationInfo through the context held by RomPermissionManager and tests
 * its FLAG_SYSTEM bit.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.test.rommatch.util.RomPermissionManager;

/** A system app holds the ROM's special permissions already. */
public class RomExemptionChecker {
    public static boolean isExemptFromSpecialPermission() {
        Context context = RomPermissionManager.getInstance().getContext();
        // With no context yet the answer is false, so the app counts as not exempt.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
