/* Stand-in for the ad SDK's statistics upload service: keeps each batch it receives. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StatisticsRoutes {
    /** The uploaded batches, oldest first: {"source":..,"stats":[..]}. */
    public static final List<JSONObject> BATCHES = new CopyOnWriteArrayList<>();

    private StatisticsRoutes() {
    }

    static void register() {
        Backend.route("/statistics/upload", call -> {
            BATCHES.add(call.body);
            return new JSONObject().fluentPut("received", call.body.getJSONArray("stats").size());
        });
    }
}
