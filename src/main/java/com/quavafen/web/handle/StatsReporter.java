/*
 * Static reporter that builds small JSON objects and sends them through AdCoreHelper.trackEvent
 * under decoded event names. The public report methods drop everything until setEnabled(true) is
 * called. reportFloatLong also waits until reportFloat has run once while enabled. Each call to
 * setEnabled runs the registered Initializer, so setInitializer must be called first for it to
 * take effect.
 */
package com.quavafen.web.handle;

import com.xm.ark.adcore.core.AdCoreHelper;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务打点用类
 */
public class StatsReporter {


    private static boolean enabled = false;
    /**
     * Set to true by the first enabled reportFloat and never reset; it gates reportFloatLong.
     */
    private static boolean floatEnabled = false;

    public interface Initializer {
        void init();
    }

    private static Initializer initializer;

    public static void setInitializer(Initializer initializer) {
        StatsReporter.initializer = initializer;
    }

    /**
     * Runs the initializer on every call, whether enabling or disabling.
     */
    public static void setEnabled(boolean enabled) {
        StatsReporter.enabled = enabled;
        if (StatsReporter.initializer != null) {
            StatsReporter.initializer.init();
        }
    }

    /**
     * The cast truncates toward zero: 2.9f is sent as 2 and -1.7f as -1.
     */
    public static void reportFloat(float stored) {
        if (StatsReporter.enabled) {
            floatEnabled = true;
            sendInt((int) stored);
        }
    }

    public static void reportBoolInt(boolean stored, int name) {
        if (StatsReporter.enabled) {
            sendBoolInt(stored, name);
        }
    }

    public static void reportBooleans(boolean value, boolean name) {
        if (StatsReporter.enabled) {
            sendBoolPair(value, name);
        }
    }

    /**
     * Needs both flags, so it sends nothing before the first enabled reportFloat.
     */
    public static void reportFloatLong(float name, long stored) {
        if (StatsReporter.enabled && floatEnabled) {
            sendIntLong((int) name, stored);
        }
    }

    /**
     * If building the JSON throws, the trace is printed and no event is sent.
     */
    private static void sendInt(int stored) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), stored);
            AdCoreHelper.trackEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendIntLong(int name, long stored) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), name);
            jsonObject.put(StringDecoder.decode(""), stored);
            AdCoreHelper.trackEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other senders, this one is public, so callers can reach it directly without the
     * enabled check.
     */
    public static void sendBoolInt(boolean value, int name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), value);
            jsonObject.put(StringDecoder.decode(""), name);
            AdCoreHelper.trackEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two booleans are sent under separate decoded keys in one event.
     */
    private static void sendBoolPair(boolean value, boolean stored) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), value);
            jsonObject.put(StringDecoder.decode(""), stored);
            AdCoreHelper.trackEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
