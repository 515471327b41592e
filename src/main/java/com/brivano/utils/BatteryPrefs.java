/*
 * Keeps a few battery-report values and one-time flags in a private shared preferences file behind
 * a single lazily created instance. Before initRandomDataIfNeeded runs, reads return the defaults
 * of 36 years and 90 percent; its first run replaces them with random values and sets a flag so
 * later runs change nothing.
 */
package com.brivano.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class BatteryPrefs {
    private static SharedPreferences prefs;
    private static BatteryPrefs instance;

    private BatteryPrefs(Context context) {
        prefs = context.getSharedPreferences("app_info_shared_file", 0);
    }

    /**
     * Years come out in 24 to 36, since nextInt(13) gives 0 to 12; health comes out in 87 to 92,
     * since nextInt(6) gives 0 to 5.
     */
    private int randomInitValue(boolean isYears) {
        return isYears ? new Random().nextInt(13) + 24 : new Random().nextInt(6) + 87;
    }

    /**
     * Only the first caller's context is used to open the file; contexts passed on later calls are
     * ignored.
     */
    public static BatteryPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryPrefs(context);
        }
        return instance;
    }

    public int getBatteryRemainYears() {
        return prefs.getInt("battery_remain_years_cache", 36);
    }

    public boolean hasEvaluationResult() {
        return prefs.getBoolean("has_evaluation_result", false);
    }

    public void initRandomDataIfNeeded() {
        if (!prefs.getBoolean("has_init_random_data_before", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("has_init_random_data_before", true);
            editor.putInt("battery_remain_years_cache", randomInitValue(true));
            editor.putInt("battery_health_percentage", randomInitValue(false));
            editor.apply();
        }
    }

    public boolean hasShowBatteryTipBtnAnim() {
        return prefs.getBoolean("has_show_battery_tip_btn_anim", false);
    }

    public int getBatteryHealthPercentage() {
        return prefs.getInt("battery_health_percentage", 90);
    }

    public void markEvaluationResult() {
        prefs.edit().putBoolean("has_evaluation_result", true).apply();
    }

    public void markBatteryTipBtnAnimShown() {
        prefs.edit().putBoolean("has_show_battery_tip_btn_anim", true).apply();
    }
}
