/*
 * Sends the wallpaper analytics events through SensorsDataAPI. The two setting-dialog events share
 * the five properties built by wallpaperProps, and the click event adds the pressed button; the
 * set event carries only the mode.
 */
package com.quavafen.wallpaper.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 壁纸打点
 */
public final class TrackUtils {

    private TrackUtils() {
    }

    public static void trackSettingDialogShow(String from, String type, String categoryName, String id, String title) {
        SensorsDataAPI.sharedInstance().track("wallpaper_setting_dialog_show",
                wallpaperProps(from, type, categoryName, id, title));
    }

    public static void trackSettingDialogClick(String from, String button, String type, String categoryName,
                                               String id, String title) {
        JSONObject props = wallpaperProps(from, type, categoryName, id, title);
        try {
            // Adds to the shared props object, so the click event carries all six properties.
            props.put("button", button);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("wallpaper_setting_dialog_click", props);
    }

    public static void trackWallpaperSet(String mode) {
        JSONObject props = new JSONObject();
        try {
            props.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("wallpaper_set", props);
    }

    /**
     * JSONObject.put with a null value removes the key, so a null argument leaves that property
     * out instead of sending null.
     */
    private static JSONObject wallpaperProps(String from, String type, String categoryName, String id, String title) {
        JSONObject props = new JSONObject();
        // The puts run in order inside one try, so a failure skips every property after the
        // failing one.
        try {
            props.put("from", from);
            props.put("type", type);
            props.put("category_name", categoryName);
            props.put("id", id);
            props.put("title", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return props;
    }
}
