/*
 * Builds a new JSONObject with the same keys, turning string values that hold a JSON object or
 * array into real JSON values.
 */
package com.xm.ark.base.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public final class NetSeverUtils {

    /** A copy of the params in which each value given as JSON text is parsed into its object or array. */
    public static JSONObject parseParamJsonObject(JSONObject params) {
        JSONObject parsed = new JSONObject();
        if (params == null) {
            return parsed;
        }
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = params.opt(key);
            try {
                if (value instanceof String) {
                    // JSONTokener reads only the first value. Text such as {"a":1} becomes a
                    // JSONObject, while "12" or "true" parse to a number or boolean, which fails
                    // the check, so the value stays a string.
                    Object json = new JSONTokener((String) value).nextValue();
                    if (json instanceof JSONObject || json instanceof JSONArray) {
                        value = json;
                    }
                }
            } catch (JSONException e) {
                // plain text stays as it is
            }
            try {
                // An entry that put rejects, such as a non-finite number, is left out of the copy.
                parsed.put(key, value);
            } catch (JSONException ignored) {
            }
        }
        return parsed;
    }
}
