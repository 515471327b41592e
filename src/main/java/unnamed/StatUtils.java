/*
 * Helpers for the statistics cache: a Handler bound to a new background thread, conversion of a
 * JSON map of requests into Stat records, and logging under the StatCache tag.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.xm.ark.statistics.cache.repository.Stat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class StatUtils {

    /**
     * Each call starts a new HandlerThread, and nothing here quits it, so the thread lives as long
     * as its looper runs.
     */
    static Handler createHandler(String name, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    /** One stat per event: each key names a request, its value is one event object or an array of them. */
    static List<Stat> toStats(JSONObject json) {
        List<Stat> stats = new ArrayList<>();
        // Keys whose value is neither an object nor an array are skipped, and so are non-object
        // array entries. Example: {"a":{"x":1},"b":[{"y":2},3,{"z":4}],"c":5} gives three stats,
        // one for a and two for b; the 3 and c are dropped.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String request = keys.next();
            Object value = json.opt(request);
            if (value instanceof JSONObject) {
                stats.add(createStat(request, (JSONObject) value));
            } else if (value instanceof JSONArray) {
                JSONArray events = (JSONArray) value;
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.optJSONObject(i);
                    if (event != null) {
                        stats.add(createStat(request, event));
                    }
                }
            }
        }
        return stats;
    }

    static Stat createStat(String request, JSONObject event) {
        Stat stat = new Stat();
        // Each stat gets its own random id and the current clock, so events from the same JSON
        // become separate sessions that may share a time.
        stat.sessionId = UUID.randomUUID().toString();
        stat.request = request;
        // String.valueOf gives the event's JSON text, or "null" for a null event.
        stat.content = String.valueOf(event);
        stat.time = System.currentTimeMillis();
        return stat;
    }

    static void log(String message) {
        DebugLog.getInstance().log("StatCache", message);
    }
}
