/* Stand-in for the app's backend: the permission guide's setup per phone brand (its id lists and settings pages), from permission.json. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The permission setup's state, read from stubs/backend/permission.json at start. */
public final class PermissionRoutes {
    public static JSONObject state;

    private PermissionRoutes() {
    }

    static void register() throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/permission.json")), StandardCharsets.UTF_8));
        Backend.route("/api/permission/config", call -> {
            JSONObject lists = state.getJSONObject("listsByBrand").getJSONObject(call.body.getString("brand").toLowerCase());
            JSONObject config = new JSONObject();
            config.put("requirePermissions", lists == null ? new JSONObject() : lists);
            config.put("configModels", state.getJSONArray("settingsPages"));
            return config;
        });
    }
}
