package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task after a delay and then every period on the main thread, until paused; resume starts a new period. */
public class RepeatingTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;
    private long period;
    private boolean paused;

    public void start(Runnable task, long delayMs, long periodMs) {
        period = periodMs;
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, period);
            }
        };
        handler.postDelayed(tick, delayMs);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (paused && tick != null) {
            paused = false;
            handler.postDelayed(tick, period);
        }
    }
}
