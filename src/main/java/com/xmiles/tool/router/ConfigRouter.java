/*
 * Builds the third-party and WeChat SDK configs from the running app's string resources, reached
 * through the app instance from Utils. Each call reads the resources again and returns a new
 * config object, so nothing is cached.
 */
package com.xmiles.tool.router;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.R;

import unnamed.ThirdPartyConfig;
import unnamed.WechatConfig;

/** Hands the SDK settings to the parts that start the SDKs; they are the app's string resources (res/values/launch.xml). */
public final class ConfigRouter {
    private static final ConfigRouter INSTANCE = new ConfigRouter();

    private ConfigRouter() {
    }

    public static ConfigRouter getInstance() {
        return INSTANCE;
    }

    public ThirdPartyConfig getThirdPartyConfig() {
        Resources res = Utils.getApp().getResources();
        return new ThirdPartyConfig(res.getString(R.string.bugly_app_id), res.getString(R.string.umeng_app_key),
                res.getString(R.string.umeng_push_secret));
    }

    public WechatConfig getWechatConfig() {
        Resources res = Utils.getApp().getResources();
        return new WechatConfig(res.getString(R.string.wechat_app_id), res.getString(R.string.wechat_app_secret));
    }
}
