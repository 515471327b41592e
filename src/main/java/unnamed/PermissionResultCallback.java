/*
 * Receives a permission request outcome: an all-granted flag plus the granted and denied entries
 * as strings.
 */
package unnamed;

import java.util.List;

public interface PermissionResultCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
