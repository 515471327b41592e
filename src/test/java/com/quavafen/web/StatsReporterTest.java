/*
 * Robolectric test of StatsReporter's static switches. Every report is read back from log lines
 * under the tag "AdCoreHelper" and compared as a trimmed string. Reporting is turned off, on and
 * off again, and a counter records each run of the initializer.
 */
package com.quavafen.web;

import static org.junit.Assert.assertEquals;

import com.quavafen.web.handle.StatsReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    private static List<String> sent() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdCoreHelper")) {
            events.add(item.msg.trim());
        }
        return events;
    }

    @Test
    public void reportsAreSentOnlyWhileEnabledAndFloatLongOnlyAfterAFloat() {
        // A one-element array lets the lambda change the count.
        int[] inits = {0};
        StatsReporter.setInitializer(() -> inits[0]++);
        StatsReporter.setEnabled(false);
        ShadowLog.clear();
        StatsReporter.reportFloat(1.5f);
        StatsReporter.reportBoolInt(true, 2);
        StatsReporter.reportBooleans(true, false);
        StatsReporter.reportFloatLong(2f, 3L);
        assertEquals(List.of(), sent());

        StatsReporter.setEnabled(true);
        assertEquals(2, inits[0]);
        // A float-long report sent before any float report produces nothing, even with reporting
        // on.
        StatsReporter.reportFloatLong(2f, 3L);
        assertEquals(List.of(), sent());
        // The float 1.9 appears as 1 in the first message, so the value is cut to a whole number.
        // The float-long report 2.5 and 7 appears as 7.
        StatsReporter.reportFloat(1.9f);
        StatsReporter.reportFloatLong(2.5f, 7L);
        StatsReporter.reportBoolInt(true, 5);
        StatsReporter.reportBooleans(true, false);
        // the JSON keys are hidden strings (all ""), so each later value replaces the first
        assertEquals(List.of("{\"\":1}", "{\"\":7}", "{\"\":5}", "{\"\":false}"), sent());
        // The switch is static, so it is turned off again so that it does not stay on for later
        // tests.
        StatsReporter.setEnabled(false);
    }
}
