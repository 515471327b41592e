/*
 * Thin wrapper over the private SharedPreferences file "main_cache". Every write uses apply, so
 * the call returns at once and the disk write happens later in the background.
 */
package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

/** What the main screen keeps between runs: the last tab list, the first-run flag and the pop-up info. */
public class MainCacheDataModel {
    private final SharedPreferences prefs;

    public MainCacheDataModel(Context context) {
        prefs = context.getSharedPreferences("main_cache", Context.MODE_PRIVATE);
    }

    public void saveCache(String tabsJson) {
        prefs.edit().putString("tabs", tabsJson).apply();
    }

    /**
     * Returns null until saveCache has stored a list.
     */
    public String getCache() {
        return prefs.getString("tabs", null);
    }

    /**
     * Reads true on a fresh install, before setFirstTime ever writes the key.
     */
    public boolean isFirstTime() {
        return prefs.getBoolean("first_time", true);
    }

    public void setFirstTime(boolean firstTime) {
        prefs.edit().putBoolean("first_time", firstTime).apply();
    }

    public boolean hasShownPopUps() {
        // Reads false until markPopUpsShown writes the key.
        return prefs.getBoolean("pop_ups_shown", false);
    }

    public void markPopUpsShown() {
        prefs.edit().putBoolean("pop_ups_shown", true).apply();
    }

    /**
     * Both values go in one edit, so they are committed together.
     */
    public void savePopUps(boolean popUps, int num) {
        prefs.edit().putBoolean("pop_ups", popUps).putInt("pop_ups_num", num).apply();
    }
}
