/* Stand-in for the backend's account requests: the accounts and their devices from accounts.json, a plain sign-in that issues tokens, user info by token. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The accounts read from stubs/backend/accounts.json at start, and the users of the tokens issued since. */
public final class AccountRoutes {
    public static JSONObject state;
    private static final Map<String, JSONObject> SESSIONS = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    static void register() throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/accounts.json")), StandardCharsets.UTF_8));
        Backend.route("/api/account/check-many-user", call -> {
            JSONArray devices = new JSONArray();
            for (Object account : state.getJSONArray("accounts")) {
                if (((JSONObject) account).getString("phone").equals(call.body.getString("phone"))) {
                    devices = ((JSONObject) account).getJSONArray("devices");
                }
            }
            JSONObject dto = new JSONObject();
            dto.put("isManyUser", devices.size() > 1 ? 1 : 0);
            dto.put("userMessageDtos", devices);
            return dto;
        });
        Backend.route("/api/account/login", call -> signIn(UUID.randomUUID().toString()));
        Backend.route("/api/account/login-phone", call -> {
            String oaid = call.body.getString("oaid");
            if (oaid == null || oaid.isEmpty()) throw new Backend.Failure(400, "no device id");
            return signIn(oaid); // the app keeps the device id as its token
        });
        Backend.route("/api/user/info", call -> {
            JSONObject user = call.token == null ? null : SESSIONS.get(call.token);
            if (user == null) throw new Backend.Failure(401, "not logged in");
            return user;
        });
    }

    private static JSONObject signIn(String token) {
        JSONObject user = new JSONObject();
        user.put("userId", "u" + (SESSIONS.size() + 1));
        user.put("reward", state.getIntValue("newUserReward"));
        SESSIONS.put(token, user);
        JSONObject result = new JSONObject();
        result.put("status", 0);
        result.put("token", token);
        return result;
    }
}
