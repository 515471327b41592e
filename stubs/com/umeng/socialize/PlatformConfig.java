/* Stand-in for Umeng share's PlatformConfig (not served): keeps the WeChat app id, secret and FileProvider authority. */
package com.umeng.socialize;

public final class PlatformConfig {
    public static String wxAppId;
    public static String wxAppSecret;
    public static String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        wxAppId = appId;
        wxAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
