/*
 * Builds analytics property objects from caller values plus the device model, OS release, a stored
 * counter and the ROM brand, then hands them to track, which sends them through the analytics
 * SDK's shared instance. Property keys and most event names come from StringDecoder.decode at each
 * call, while trackDeviceEvent takes its event name from the caller. The two typed-event methods
 * first turn an int type into a code with mapTypeToCode and send nothing when that code is 0.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    public static void trackStringProps(String firstValue, String secondValue, String thirdValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), firstValue);
            jsonObject.put(StringDecoder.decode(""), secondValue);
            jsonObject.put(StringDecoder.decode(""), thirdValue);
        } catch (JSONException e) {
            // A failed put is only logged, so the event is still sent below with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }
        track(StringDecoder.decode(""), jsonObject);
    }

    public static void trackBooleanProps(boolean firstFlag, boolean secondFlag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), firstFlag);
            jsonObject.put(StringDecoder.decode(""), secondFlag);
            jsonObject.put(StringDecoder.decode(""), PrefsStore.getCounter());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsRelease());
            // The brand comes from the RomPermissionManager singleton; a null brand is recorded as
            // a false flag with an empty brand string, so the same two keys appear either way.
            String brand = RomPermissionManager.getInstance().getBrand();
            if (brand != null) {
                jsonObject.put(StringDecoder.decode(""), true);
                jsonObject.put(StringDecoder.decode(""), brand);
            } else {
                jsonObject.put(StringDecoder.decode(""), false);
                jsonObject.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Unlike the other builders, the event name is supplied by the caller, so an empty or null
     * name still builds the object but track then drops the event.
     */
    public static void trackDeviceEvent(String eventName, int code, boolean flag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsRelease());
            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), flag);
            String brand = RomPermissionManager.getInstance().getBrand();
            if (brand != null) {
                jsonObject.put(StringDecoder.decode(""), true);
                jsonObject.put(StringDecoder.decode(""), brand);
            } else {
                jsonObject.put(StringDecoder.decode(""), false);
                jsonObject.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(eventName, jsonObject);
    }

    public static void trackStringPair(String firstValue, String secondValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), firstValue);
            jsonObject.put(StringDecoder.decode(""), secondValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track(StringDecoder.decode(""), jsonObject);
    }

    public static void trackMixedEvent(String firstValue, int number, String secondValue) {
        // Built from a map instead of put calls, so there is no JSONException to catch; if two
        // decoded keys were equal, the later map entry would replace the earlier value.
        Map<String, Object> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), firstValue);
        properties.put(StringDecoder.decode(""), number);
        properties.put(StringDecoder.decode(""), secondValue);
        JSONObject jsonObject = new JSONObject(properties);
        track(StringDecoder.decode(""), jsonObject);
    }

    public static void trackTypedEvent(int type, boolean flag) {
        int code = mapTypeToCode(type);
        // A code of 0 means the type was not recognized and nothing is sent; for example type 31
        // maps to 3 and is tracked, while type 4 maps to 0 and is skipped.
        if (code != 0) {
            trackDeviceEvent(StringDecoder.decode(""), code, flag);
        }
    }

    public static void track(String eventName, JSONObject properties) {
        // TextUtils.isEmpty covers both null and empty names, and either one returns without
        // sending.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // A null property object falls back to the SDK's name-only track overload.
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(eventName);
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        }
    }

    public static void trackTypedEventFromInt(int type, boolean flag) {
        // Same mapping and skip-on-zero rule as trackTypedEvent.
        int code = mapTypeToCode(type);
        if (code != 0) {
            trackDeviceEvent(StringDecoder.decode(""), code, flag);
        }
    }

    // Unknown types map to 0, which callers skip
    public static int mapTypeToCode(int type) {
        // Codes do not follow type order: type 100 gives 6, and types 1, 2, 3, 31 and 32 give 1,
        // 5, 2, 3 and 4, so type 2 yields 5 while type 3 yields 2.
        int code = 0;
        if (type == 100) {
            code = 6;
        } else if (type == 1) {
            code = 1;
        } else if (type == 2) {
            code = 5;
        } else if (type == 3) {
            code = 2;
        } else if (type == 31) {
            code = 3;
        } else if (type == 32) {
            code = 4;
        }
        return code;
    }
}
