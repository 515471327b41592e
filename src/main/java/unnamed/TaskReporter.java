/*
 * Only writes one info line under the TaskReporter tag; nothing is sent or stored.
 */
package unnamed;

import android.util.Log;

/**
 * 网页任务的上报：写入应用日志
 */
public class TaskReporter {

    public static void report() {
        Log.i("TaskReporter", "web task reported");
    }
}
