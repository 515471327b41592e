/*
 * Process-wide singleton that sets a Resources font scale. applyScale uses one of three steps
 * derived from the system scale captured on first use, applyDefaultScale forces 1, and
 * applyFontScale writes any value.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.math.BigDecimal;

public class FontScaleAdapter {

    private float targetFontScale = -1;
    private float systemFontScale = -1;
    private double roundedScale;

    private FontScaleAdapter() {}

    private static class SingletonHolder {
        private static final FontScaleAdapter instance = new FontScaleAdapter();
    }

    /**
     * The body runs only once, so later calls keep the first reading even with other Resources.
     * Steps: a system scale of 1.04 or less gives 1, up to 1.29 gives 1.15, and above that gives
     * 1.3. For example, 1.2 becomes 1.15.
     */
    private void computeScale(Resources resources) {
        if (systemFontScale == -1) {
            systemFontScale = resources.getConfiguration().fontScale;
            if (targetFontScale == -1) {
                if (systemFontScale <= 1.04) {
                    targetFontScale = 1;
                } else if (systemFontScale <= 1.29) {
                    targetFontScale = 1.15f;
                } else {
                    targetFontScale = 1.3f;
                }
                roundedScale = new BigDecimal(targetFontScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    public static FontScaleAdapter getInstance() {
        return SingletonHolder.instance;
    }

    public Resources applyDefaultScale(Resources resources) {
        return applyFontScale(resources, 1);
    }

    public Resources applyScale(Resources resources) {
        computeScale(resources);
        return applyFontScale(resources, targetFontScale);
    }

    public Resources applyFontScale(Resources resources, float scaleVal) {
        // This runs before the override so the system scale is captured before fontScale is
        // overwritten. Otherwise a first call with 1 would make later applyScale calls read the
        // forced value.
        computeScale(resources);
        // The configuration is mutated in place and pushed with updateConfiguration, and a
        // matching scale skips the update.
        if (resources.getConfiguration().fontScale != scaleVal) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = scaleVal;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
