/*
 * Schedules alarm broadcasts through the system alarm service, keyed by ids the caller chooses,
 * and calls a listener when each one fires. The constructor registers an inner receiver for the
 * given action. schedule builds a broadcast PendingIntent that carries the id and records it in a
 * SparseArray. The receiver looks the id up again, re-arms repeating entries and invokes the
 * listener. schedule, cancel and the receiver all share that map, and since put replaces by key it
 * holds at most one entry per id.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xmiles.step_xmiles.StringDecoder;

public class AlarmScheduler {

    private static final String EXTRA_ID = StringDecoder.decode("");
    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Maps each id to its alarm record. A broadcast whose id has no entry here does nothing in the
     * receiver.
     */
    private SparseArray<ScheduledAlarm> scheduled = new SparseArray<ScheduledAlarm>();
    private String action;

    /**
     * The receiver is registered before any alarm can be scheduled, so broadcasts for this action
     * are caught from the first schedule call on.
     */
    public AlarmScheduler(Context ctx, String action) {
        this.context = ctx;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.action);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Unknown ids are ignored. Once the record is removed, any broadcast for this id that still
     * arrives finds no entry and is dropped by the receiver.
     */
    public void cancel(int id) {
        ScheduledAlarm alarm = scheduled.get(id);
        if (alarm != null) {
            alarmManager.cancel(alarm.pendingIntent);
            scheduled.remove(id);
        }
    }

    /**
     * The id is used as the request code, together with FLAG_UPDATE_CURRENT. Scheduling an id
     * again therefore reuses the matching PendingIntent and replaces both the system alarm and the
     * map entry instead of adding a second one. A null listener throws before anything is set. Any
     * other exception is printed and leaves the map unchanged.
     */
    public void schedule(int id, long delayMillis, long intervalMillis, boolean repeating, AlarmListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        try {
            Intent intent = new Intent(this.action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The trigger time is wall-clock based, which matches the RTC alarm types used below.
            // Example: a delay of 60000 at time T fires at T+60000 ms.
            long triggerTime = System.currentTimeMillis() + delayMillis;
            int alarmType;
            if (repeating) {
                alarmType = AlarmManager.RTC_WAKEUP;
            } else {
                alarmType = AlarmManager.RTC;
            }
            // On API 23 and up, one exact alarm is set that may also fire in idle mode. On API 19
            // to 22, a one-shot window of intervalMillis is used, starting at the trigger time. In
            // both cases repetition comes only from the receiver re-arming the alarm. Below API
            // 19, the system itself repeats every intervalMillis.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, intervalMillis, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, intervalMillis, pendingIntent);
            }
            // The entry is recorded only after the system call returned, so a failed scheduling
            // leaves no stale entry.
            scheduled.put(id, new ScheduledAlarm(pendingIntent, listener, repeating, alarmType, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            final String action = intent.getAction();
            if (AlarmScheduler.this.action.equals(action)) {
                // A missing extra yields -1, so the broadcast is ignored unless -1 itself was
                // scheduled as an id.
                int id = intent.getIntExtra(StringDecoder.decode(""), -1);
                ScheduledAlarm alarm = scheduled.get(id);
                if (alarm != null) {
                    // One-shot entries are removed before the listener runs, so the listener can
                    // schedule the same id again without its new entry being removed afterwards.
                    if (!alarm.repeating) {
                        scheduled.remove(id);
                    } else {
                        // Repeating entries are re-armed for now plus intervalMillis. Example: an
                        // interval of 300000 firing at T comes back at T+300000. Errors are
                        // swallowed so the listener is still called. Below API 19 nothing is
                        // re-armed here because setRepeating already repeats.
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarm.intervalMillis, alarm.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + alarm.intervalMillis, alarm.intervalMillis, alarm.pendingIntent);
                            }
                        } catch (Throwable t) {
                        }
                    }
                    alarm.listener.onAlarm(id);
                }
            }
        }
    }

    /**
     * Receives the same id that was passed to schedule.
     */
    public interface AlarmListener {

        public void onAlarm(int id);
    }

    /**
     * Per-id record holding the PendingIntent needed to cancel or re-arm, the listener to call,
     * and the interval that the receiver uses for re-arming.
     */
    private class ScheduledAlarm {

        PendingIntent pendingIntent;
        AlarmListener listener;
        boolean repeating;
        int type;
        long intervalMillis;

        ScheduledAlarm(PendingIntent pendingIntent, AlarmListener listener, boolean repeating, int type, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.type = type;
            this.intervalMillis = intervalMillis;
        }
    }
}
