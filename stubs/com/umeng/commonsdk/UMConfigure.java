/* Stand-in for Umeng's analytics SDK (UMConfigure, not served): keeps the key, channel and push secret it is given. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    /** What the last preInit or init was given; {@code initialized} only after init. */
    public static String appKey;
    public static String channel;
    public static String pushSecret;
    public static boolean initialized;
    public static boolean logEnabled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /**
     * Only stores the values and sets initialized, where Umeng's init starts its SDK.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String secret) {
        appKey = key;
        channel = channelName;
        pushSecret = secret;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
