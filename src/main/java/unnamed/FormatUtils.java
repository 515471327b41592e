/*
 * Formats with Locale.ENGLISH so digits and separators never follow the device locale.
 */
package unnamed;

import java.util.Locale;

public class FormatUtils {

    public static String formatString(String msg, Object... args) {
        return String.format(Locale.ENGLISH, msg, args);
    }
}
