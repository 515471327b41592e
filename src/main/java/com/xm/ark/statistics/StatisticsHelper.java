/*
 * Lazily created singleton that writes events to logcat at info level under the tag
 * StatisticsHelper; the three tracking methods format a name and its parameters into one line, and
 * buildEvent only assembles a JSON object.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * SDK 统计：事件写入应用日志
 */
public class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";

    private static volatile StatisticsHelper instance;

    private StatisticsHelper() {
    }

    public static StatisticsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsHelper.class) {
                if (instance == null) {
                    instance = new StatisticsHelper();
                }
            }
        }
        return instance;
    }

    public void track(String event, Map<String, String> params) {
        // The map becomes a JSON object, e.g. event open with {a=1} logs open {"a":"1"}.
        Log.i(TAG, event + " " + new JSONObject(params));
    }

    public void trackEvent(String event, Map<String, Object> params) {
        Log.i(TAG, event + " " + new JSONObject(params));
    }

    public void reportEvent(String event, String value) {
        Log.i(TAG, event + " " + value);
    }

    /**
     * 事件：动作、分类、标签
     */
    public static JSONObject buildEvent(String action, String category, String label) {
        JSONObject event = new JSONObject();
        try {
            // org.json removes a key put with a null value, so a null action, category or label
            // leaves that key out.
            event.put("action", action);
            event.put("category", category);
            event.put("label", label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }
}
