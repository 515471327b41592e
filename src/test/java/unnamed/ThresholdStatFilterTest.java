/*
 * Checks ThresholdStatFilter's intercept code. Keys tracked through trackKey for a user make
 * checkIntercept answer 5 for that user's listed event names while the config's rate is 100, and 0
 * otherwise. The second test moves the filter's day through reflection to show that tracked keys
 * stop counting once the day changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The event type and target value are hidden strings (""), so the events here carry "". */
@RunWith(RobolectricTestRunner.class)
public class ThresholdStatFilterTest {

    @Test
    public void dropsAKeysEventsOnceItHitsItsTargetAtTheSamplingRate() {
        ThresholdStatFilter filter = new ThresholdStatFilter();
        // A key tracked before setConfig does not count after it: the check following the config
        // below still answers 0.
        filter.trackKey("k", "user", "", 20001, "");
        assertEquals(0, filter.checkIntercept("user", "", "a", false, false));

        filter.setConfig(100, List.of("a"));
        assertEquals(0, filter.checkIntercept("user", "", "a", false, false));
        filter.trackKey("k", "user", "", 20001, "");
        // 5 needs all of these: the tracked user, a name in the config list ("a", not "b"), a
        // false first flag and a rate above 0.
        assertEquals(5, filter.checkIntercept("user", "", "a", false, false));
        assertEquals(0, filter.checkIntercept("user", "", "b", false, false));
        assertEquals(0, filter.checkIntercept("user", "", "a", true, false));
        assertEquals(0, filter.checkIntercept("other", "", "a", false, false));

        filter.setConfig(0, List.of("a"));
        assertEquals(0, filter.checkIntercept("user", "", "a", false, false));
        filter.setConfig(100, List.of("a"));
        // After a fresh config, a key tracked with 20002 instead of 20001 does not trigger, so the
        // value passed fourth decides whether a key counts.
        filter.trackKey("k", "user", "", 20002, "");
        assertEquals(0, filter.checkIntercept("user", "", "a", false, false));
    }

    @Test
    public void forgetsTheKeysOnANewDay() {
        ThresholdStatFilter filter = new ThresholdStatFilter();
        filter.setConfig(100, List.of("a"));
        filter.trackKey("k", "user", "", 20001, "");
        int today = ReflectionHelpers.getField(filter, "currentDay");
        // today % 28 + 1 never equals today (5 becomes 6, 28 becomes 1), so the filter always sees
        // a different day.
        ReflectionHelpers.setField(filter, "currentDay", today % 28 + 1);
        assertEquals(0, filter.checkIntercept("user", "", "a", false, false));
    }
}
