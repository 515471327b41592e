/*
 * Measures how long the app stays in the foreground once a named target activity has started, and
 * keeps a per-day count of how often that activity is opened, saved in shared preferences. The
 * first start of the target activity creates a RepeatingTimer, given ReportTask and one- and
 * three-minute values in milliseconds. Each ReportTask run saves the counters and passes the
 * elapsed time and count to a UsageReportTask, then queues a timing reset on the UI thread.
 * Stopping a non-excluded activity pauses the timer, and a later start resumes it. lastEventTime
 * marks when the current foreground span began.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.UsageReportTask;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.Calendar;

public class ActivityUsageTracker {
    private final String targetActivityName;
    private RepeatingTimer timer;
    private SharePrefenceUtils prefs;
    private int dailyCount;
    private int lastDay;
    private long elapsedTime = 0;
    private long lastEventTime = 0;
    private boolean pendingPause = false;
    /**
     * Wraps onTimeout so that ReportTask can post the reset to the UI thread after each report.
     */
    private final Runnable resetTask = () -> onTimeout();
    public static final String PREF_NAME = StringDecoder.decode("");
    public static final String PREF_KEY_DAILY_COUNT = StringDecoder.decode("");
    public static final String PREF_KEY_LAST_DAY = StringDecoder.decode("");
    /**
     * With zero entries, matchesExcluded returns false for every name, so no activity is skipped
     * by the exclusion checks.
     */
    public static final String[] excludedNames = new String[0];

    public ActivityUsageTracker(String targetActivityName) {
        this.targetActivityName = targetActivityName;
        loadCounters();
    }

    /**
     * Only the day-of-year number is compared. On a new day the count restarts at 1 whatever
     * increment is, so the current open or report counts as the first. For example, lastDay 40,
     * today 41 and a count of 7 give a count of 1 and lastDay 41. On the same day, one is added
     * only when increment is true.
     */
    private void updateDailyCount(boolean increment) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay == today) {
            if (increment) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            lastDay = today;
        }
    }

    /**
     * Writes both counters so that a later loadCounters in a new process restores them.
     */
    private void saveCounters() {
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), lastDay);
    }

    private class ReportTask implements Runnable {
        @Override
        public void run() {
            // The report reads lastEventTime before the reset is queued, so the reset cannot clear
            // the span being measured.
            reportUsage();
            ThreadUtils.runInUIThread(resetTask);
        }
    }

    private void onTimeout() {
        StringDecoder.decode("");
        resetTimers();
    }

    private int getElapsedSeconds() {
        // Integer division truncates; 125900 ms gives 125 seconds.
        return (int) (elapsedTime / 1000);
    }

    private void reportUsage() {
        elapsedTime = elapsedSinceLastEvent();
        // Passing false leaves a same-day count unchanged, while a report on a new day still
        // restarts it at 1.
        updateDailyCount(false);
        saveCounters();
        CommonCachedExecutors.runInThread(new UsageReportTask(elapsedTime, dailyCount));
    }

    private boolean matchesExcluded(String className) {
        for (String name : excludedNames) {
            if (className.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs from the constructor. Values saved on an earlier day are dropped, so the count starts
     * at 0 and the first onTargetActivityOpened that day raises it to 1.
     */
    private void loadCounters() {
        prefs = new SharePrefenceUtils(AdCoreHelper.getContext(), StringDecoder.decode(""));
        dailyCount = prefs.getInt(StringDecoder.decode(""));
        lastDay = prefs.getInt(StringDecoder.decode(""));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay != today) {
            dailyCount = 0;
            lastDay = today;
        }
    }

    private void resetTimers() {
        // After a pause, lastEventTime goes to 0, which sends the next onActivityStarted into the
        // resume branch; otherwise a new span starts now.
        if (pendingPause) {
            pendingPause = false;
            lastEventTime = 0;
        } else {
            lastEventTime = System.currentTimeMillis();
        }
        elapsedTime = 0;
    }

    private boolean isTargetActivity(Activity activity) {
        // targetActivityName must be the fully qualified canonical class name, for example
        // a.b.MainActivity, not the simple name.
        return activity.getClass().getCanonicalName().equals(targetActivityName);
    }

    private long elapsedSinceLastEvent() {
        return System.currentTimeMillis() - lastEventTime;
    }

    private boolean hasTimer() {
        return timer != null;
    }

    public void onActivityStarted(Activity activity, int changingConfigurations) {
        // Only the target activity can create the timer. Once the timer exists, every started
        // activity either refreshes elapsedTime while a span is running or, after a pause, starts
        // a new span and resumes the timer.
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTimer();
            timer.start(new ReportTask(), 1 * 60 * 1000, 3 * 60 * 1000);
            StringDecoder.decode("");
        }
        if (hasTimer()) {
            StringDecoder.decode("");
            if (lastEventTime != 0) {
                elapsedTime = elapsedSinceLastEvent();
                String message = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
            } else {
                String name = activity.getClass().getSimpleName();
                if (!matchesExcluded(name)) {
                    lastEventTime = System.currentTimeMillis();
                    if (timer != null) {
                        timer.resume();
                    }
                    StringDecoder.decode("");
                } else {
                    String message = StringDecoder.decode("") + name;
                }
            }
        }
    }

    public void onActivityStopped(Activity activity, int changingConfigurations) {
        if (!hasTimer()) {
            return;
        }
        elapsedTime = elapsedSinceLastEvent();
        // Only a stop with changingConfigurations of 0 pauses the timer. A nonzero value, such as
        // Activity.getChangingConfigurations reports during a rotation, leaves it running, so the
        // span continues.
        if (changingConfigurations == 0) {
            String name = activity.getClass().getSimpleName();
            if (matchesExcluded(name)) {
                String message = StringDecoder.decode("") + activity.getClass().getSimpleName();
                return;
            } else {
                StringDecoder.decode("");
                pendingPause = true;
                timer.pause();
            }
        }
        String message = StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode("");
    }

    public void onTargetActivityOpened(Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }
        // Counts an open only for the target activity and saves at once, so the count survives the
        // process ending.
        updateDailyCount(true);
        saveCounters();
    }
}
