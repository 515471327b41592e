/*
 * Drops a configured share of events for keys that were marked earlier the same day. For the
 * matching type, trackKey marks a key when the segment is 20001 and the value equals targetValue,
 * and unmarks it on any other segment or value. checkIntercept returns 5 for a marked key with
 * probability samplePercent percent, but only when the event value is in the allowed list;
 * otherwise it returns 0. setConfig enables both paths only when the allowed list is non-empty,
 * and the marked set is cleared when the day of month changes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import com.xmiles.step_xmiles.StringDecoder;

/**
 * 对当天已记录的键，按配置的概率拦截事件
 */
public class ThresholdStatFilter implements EventInterceptor {

    private final int targetType = 20001;
    private final String targetValue = StringDecoder.decode("");
    /**
     * -1 means no day has been seen yet, so the first check only records the day.
     */
    private int currentDay = -1;
    private Set<String> seenKeys = new HashSet<>();
    private List<String> allowedKeys;
    private boolean enabled = false;
    private int samplePercent;

    @Override
    public int checkIntercept(String key, String eventType, String value, boolean async, boolean fromProxy) {
        if (!enabled) {
            return 0;
        }
        if (!StringDecoder.decode("").equals(eventType)) {
            return 0;
        }
        if (async || fromProxy || TextUtils.isEmpty(value)) {
            return 0;
        }
        if (allowedKeys == null || !allowedKeys.contains(value)) {
            return 0;
        }

        // The day reset runs before the lookup, so marks from an earlier day do not count.
        resetDailyIfNeeded();

        String normKey = normalizeKey(key);
        if (seenKeys.contains(normKey)) {
            if (new Random().nextInt(100) < samplePercent) {
                DebugLog.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + key);
                return 5;
            } else {
                DebugLog.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + key);
            }
        }
        return 0;
    }

    /**
     * samplePercent is stored as given. Only a non-empty list enables the filter, so a null or
     * empty list turns both checkIntercept and trackKey off.
     */
    public void setConfig(int samplePercent, List<String> allowedKeys) {
        this.samplePercent = samplePercent;
        this.allowedKeys = allowedKeys;
        this.enabled = allowedKeys != null && allowedKeys.size() > 0;
        String keysText = allowedKeys != null ? allowedKeys.toString() : StringDecoder.decode("");
        DebugLog.getInstance().log(StringDecoder.decode(""),
                new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(samplePercent)
                        .append(StringDecoder.decode(""))
                        .append(keysText)
                        .append(StringDecoder.decode(""))
                        .append(StringDecoder.decode(enabled ? "" : ""))
                        .append(StringDecoder.decode(""))
                        .toString());

    }

    @Override
    public void onSilentEvent(String key, String eventType, String extra) {
    }

    @Override
    public void trackKey(String k, String v, String type, int seg, String value) {
        if (!enabled) {
            return;
        }
        if (!StringDecoder.decode("").equals(type)) {
            return;
        }
        resetDailyIfNeeded();
        if (seg == targetType && targetValue.equals(value)) {
            // add returns false for a key that is already marked, so only the first mark is
            // logged.
            if (seenKeys.add(normalizeKey(v))) {
                DebugLog.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + v + "   " + k);
            }
        } else {
            String normKey = normalizeKey(v);
            // Any other segment or value for this type unmarks the key, so a later checkIntercept
            // passes it through.
            if (seenKeys.remove(normKey)) {
                DebugLog.getInstance().log(StringDecoder.decode(""), StringDecoder.decode("") + v + "   " + k + seg + "  " + value);
            }
        }
    }

    /**
     * Returns the key unchanged. Marking and lookup both go through it, so they always compare the
     * same form.
     */
    private String normalizeKey(String key) {
        return key;
    }


    /**
     * Only the day of month is compared. Example: a last check on the 5th followed by one on the
     * 5th of a later month keeps the set.
     */
    private void resetDailyIfNeeded() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (currentDay == -1) {
            currentDay = day;
        } else if (currentDay != day) {
            seenKeys.clear();
            currentDay = day;
        }
    }
}
