/*
 * Carries a duration and a count fixed at construction, and when run passes them as one JSON
 * string to AdCoreHelper.trackEvent under the event name app_usage.
 */
package com.xm.ark.common;

import com.xm.ark.adcore.core.AdCoreHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the time spent in the app since the last report and today's opens to the ad SDK's event tracking. */
public class UsageReportTask implements Runnable {
    private final long elapsedMs;
    private final int dailyCount;

    public UsageReportTask(long elapsedMs, int dailyCount) {
        this.elapsedMs = elapsedMs;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        try {
            // Example: 5000 ms and 3 give {"duration":5000,"count":3}; a JSONException sends
            // nothing.
            AdCoreHelper.trackEvent("app_usage", new JSONObject().put("duration", elapsedMs).put("count", dailyCount).toString());
        } catch (JSONException ignored) {
        }
    }
}
