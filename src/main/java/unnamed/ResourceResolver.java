/*
 * Every method ignores romVersion and returns a fixed value, so any version, unknown ones
 * included, gets the same resources.
 */
package unnamed;

import com.test.rommatch.R;

/** The permission pages' layouts, state icons and accent colour for a ROM version; all versions share one set. */
public class ResourceResolver {
    public static int getAdapterLayoutId(int romVersion) {
        return R.layout.item_permission_list;
    }

    public static int getItemLayoutId(int romVersion) {
        return R.layout.fragment_permission_process;
    }

    public static int getGrantedIcon(int romVersion) {
        return R.drawable.complete;
    }

    public static int getDeniedIcon(int romVersion) {
        return R.drawable.repair_caution;
    }

    /**
     * A #RRGGBB string, not a resource id, so callers must parse it themselves.
     */
    public static String getColorCode(int romVersion) {
        return "#2D7CF6";
    }
}
