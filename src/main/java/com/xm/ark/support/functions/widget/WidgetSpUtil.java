/*
 * Process-wide wrapper over one preference file that holds the widget guide's flags and day
 * markers. Day values are Calendar.DAY_OF_YEAR numbers. recordToday and saveToday store today's
 * number, and the two ...Today checks compare a stored number with today's. For example, a stored
 * 45 read on day 45 returns true.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.Calendar;

class WidgetSpUtil {

    private SharePrefenceUtils prefs;
    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    /**
     * The first call's context builds the only instance. Later calls return that instance and
     * ignore their own context.
     */
    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        return instance;
    }

    /**
     * True only when the stored day number equals today's day of the year.
     */
    boolean isShownToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int dayOfYear = prefs.getInt(StringDecoder.decode(""));
        return dayOfYear == today;
    }


    /**
     * Called by WidgetGuideDialog when the dialog closes with its checkbox checked.
     */
    void markGuideDismissed() {
        prefs.putBoolean(StringDecoder.decode(""),true);
    }

    void markGuideShown() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }


    boolean isRecordedToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int dayOfYear = prefs.getInt(StringDecoder.decode(""));
        return dayOfYear == today;
    }
    /**
     * Reads false until a value has been written.
     */
    boolean isGuideClosed() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void resetGuideFlag() {
        prefs.putBoolean(StringDecoder.decode(""), false);
    }

    void recordToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), today);
    }

    void saveToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), today);
    }

    boolean isGuideShown() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    boolean isWidgetAdded() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void setWidgetFlag(boolean value) {
        prefs.putBoolean(StringDecoder.decode(""), value);
    }

    /**
     * Unlike the other flags, this one defaults to true, so the feature counts as enabled until
     * setFeatureEnabled(false) is stored.
     */
    boolean isFeatureEnabled() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    void setFeatureEnabled(boolean enable) {
        prefs.putBoolean(StringDecoder.decode(""), enable);
    }
}
