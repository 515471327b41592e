/*
 * Parses the colour code that ResourceResolver gives; Color.parseColor throws
 * IllegalArgumentException on an unknown format.
 */
package unnamed;

import android.graphics.Color;

/** The accent colour of the guides for a ROM version. */
public class ColorHelper {
    public static int getThemeColor(int romVersion) {
        return Color.parseColor(ResourceResolver.getColorCode(romVersion));
    }
}
