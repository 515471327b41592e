/*
 * A Runnable that reschedules itself on a main-looper Handler; scheduled is true exactly while a
 * tick is posted, which lets resume repost only when the chain has stopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task after a delay and then every period on the main thread. A pause lets the run already due come
 * (the tracker reports the time up to it), then stops; resume starts a new period.
 */
public class RepeatingTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;
    private long period;
    private boolean paused;
    private boolean scheduled;

    public void start(Runnable task, long delayMs, long periodMs) {
        period = periodMs;
        tick = new Runnable() {
            @Override
            public void run() {
                scheduled = false;
                task.run();
                // Checked after the task, so a pause that comes while the task runs still stops
                // the chain after this tick.
                if (!paused) {
                    scheduled = true;
                    handler.postDelayed(this, period);
                }
            }
        };
        scheduled = true;
        handler.postDelayed(tick, delayMs);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // If resume comes before the pending tick runs, scheduled is still true and nothing is
        // posted; that tick then sees paused false and carries on. Example: period 1000 ms, pause,
        // resume 200 ms later: the next run still comes at its first time. The tick null check
        // covers resume before any start.
        if (!scheduled && tick != null) {
            scheduled = true;
            handler.postDelayed(tick, period);
        }
    }
}
