/* Stand-in for the backend's start-up requests: the user's A/B groups and the "five" feature's config and state. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class LaunchRoutes {
    /** The A/B groups users are in, each {"desc": ..}. */
    public static final JSONArray GROUPS = new JSONArray();
    /** Whether the "five" feature is on (a show is refused when off); how often it was shown. */
    public static boolean fiveEnabled = true;
    private static int fiveShows;

    private LaunchRoutes() {
    }

    static void register() {
        Backend.route("/api/group/info", call -> GROUPS);
        Backend.route("/api/five/config", call -> fiveConfig());
        Backend.route("/api/five/state", call -> fiveEnabled);
        Backend.route("/api/five/status", call -> fiveShows > 0);
        Backend.route("/api/five/show", call -> showFive(call.body));
    }

    private static synchronized JSONObject showFive(JSONObject body) {
        if (!fiveEnabled) throw new Backend.Failure(403, "five is off");
        fiveShows++;
        JSONObject shown = new JSONObject(body);
        shown.put("shows", fiveShows);
        return shown;
    }

    private static synchronized JSONObject fiveConfig() {
        JSONObject config = new JSONObject();
        config.put("enabled", fiveEnabled);
        config.put("shows", fiveShows);
        return config;
    }
}
