/*
 * Formats epoch milliseconds in the default time zone with a new SimpleDateFormat on each call; an
 * invalid pattern throws IllegalArgumentException.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
