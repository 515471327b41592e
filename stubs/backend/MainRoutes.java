/* Stand-in for the app's backend: the main screen's routes (tabs, coins, pop-ups, float window, guide reward), from main.json. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The main screen's state, read from stubs/backend/main.json at start; tests may change it. */
public final class MainRoutes {
    public static JSONObject state;

    private MainRoutes() {
    }

    static void register() throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/main.json")), StandardCharsets.UTF_8));
        Backend.route("/api/main/tabs", call -> state.getJSONArray("tabs"));
        Backend.route("/api/main/coin", call -> state.getInteger("coins"));
        Backend.route("/api/main/pop-ups", call -> state.getJSONObject("popUps"));
        Backend.route("/api/ab/float-window", call -> {
            JSONObject bean = new JSONObject();
            bean.put("times", state.getInteger("floatWindowTimes"));
            return bean;
        });
        Backend.route("/api/main/guide-reward", call -> state.getJSONObject("guideReward"));
    }
}
