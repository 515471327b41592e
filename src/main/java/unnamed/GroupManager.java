/*
 * Collects group JSON in memory on a singleton, then persists it and resets. Both methods lock the
 * instance, so saves and the finish never interleave.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * The user's A/B groups: those saved during group init are written, as a JSON array of the groups' JSON, to the
 * SharedPreferences "group_info" (key "groups") when group init finishes; "finished" then holds true.
 */
public final class GroupManager {
    private static final GroupManager INSTANCE = new GroupManager();
    private final JSONArray groups = new JSONArray();

    private GroupManager() {
    }

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public synchronized void saveGroupInfo(String groupJson) {
        // Each string is parsed, so the stored array holds JSON values, not strings.
        groups.add(JSON.parse(groupJson));
    }

    public synchronized void finishGroupInit(Application application) {
        application.getSharedPreferences("group_info", Context.MODE_PRIVATE).edit()
                .putString("groups", groups.toJSONString()).putBoolean("finished", true).apply();
        // Cleared after writing, so a later finish with no new saves writes "[]" over the earlier
        // groups.
        groups.clear();
    }
}
