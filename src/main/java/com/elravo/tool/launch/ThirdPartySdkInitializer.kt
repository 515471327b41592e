/*
 * Starts crash reporting and Umeng analytics and sharing off the caller's path. The public methods
 * only schedule work on ThreadUtils: crash reporting at once, and Umeng after 3000 ms. Both
 * private initializers read keys from ConfigRouter's third-party config, and Umeng also reads its
 * WeChat config.
 */
package com.elravo.tool.launch

import android.app.Application

import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.xmiles.step_xmiles.StringDecoder
import com.xmiles.tool.router.ConfigRouter
import com.xmiles.tool.utils.DebugUtils
import com.xmiles.tool.utils.DeviceUtils
import com.xmiles.tool.utils.ThreadUtils

import unnamed.ChannelUtils
import unnamed.LaunchLogger
import unnamed.ThirdPartyConfig
import unnamed.WechatConfig

/**
 * 第三方SDK初始化器
 * 管理友盟、Bugly等第三方SDK的初始化
 */
object ThirdPartySdkInitializer {

    /**
     * 初始化Bugly崩溃报告
     *
     * @param application Application实例
     */
    private fun initCrashReport(application: Application?) {
        LaunchLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        // The strategy carries the channel and device model into Bugly, and debug builds also turn
        // on Bugly's debug mode through DebugUtils.isDebug().
        val userStrategy: CrashReport.UserStrategy = CrashReport.UserStrategy(application)
        userStrategy.setAppChannel(ChannelUtils.getChannel(application))
        userStrategy.setDeviceModel(DeviceUtils.getDeviceModel())
        // The non-null assertion throws NullPointerException inside the posted task if the router
        // has no third-party config.
        val config: ThirdPartyConfig = ConfigRouter.getInstance().getThirdPartyConfig()!!
        CrashReport.initCrashReport(application, config.getBuglyAppId(), DebugUtils.isDebug(), userStrategy)
    }

    /**
     * 初始化友盟统计和分享SDK
     *
     * @param isFirstLaunch 是否首次启动
     * @param application Application实例
     */
    private fun initUmengAndShare(isFirstLaunch: Boolean, application: Application?) {
        LaunchLogger.log(if (isFirstLaunch) StringDecoder.decode("") else StringDecoder.decode(""),
            StringDecoder.decode(""))
        // First launch only pre-initializes Umeng with the app key and channel. Full init, share
        // config and the WeChat keys are set only on later launches.
        if (isFirstLaunch) {
            val config: ThirdPartyConfig = ConfigRouter.getInstance().getThirdPartyConfig()!!
            UMConfigure.preInit(application, config.getUmengAppKey(), ChannelUtils.getChannel(application))
            UMConfigure.setLogEnabled(DebugUtils.isDebug())
        } else {
            UMConfigure.setLogEnabled(DebugUtils.isDebug())
            val umengConfig: ThirdPartyConfig = ConfigRouter.getInstance().getThirdPartyConfig()!!
            UMConfigure.init(application, umengConfig.getUmengAppKey(), ChannelUtils.getChannel(application),
                UMConfigure.DEVICE_TYPE_PHONE, ConfigRouter.getInstance().getThirdPartyConfig()!!.getUmengPushSecret())
            val shareConfig: UMShareConfig = UMShareConfig()
            // Requests authorization when user info is fetched through the share API.
            shareConfig.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(application).setShareConfig(shareConfig)
            val shareSdkConfig: WechatConfig = ConfigRouter.getInstance().getWechatConfig()!!
            PlatformConfig.setWeixin(shareSdkConfig.getWechatAppId(),
                ConfigRouter.getInstance().getWechatConfig()!!.getWechatAppSecret())
            // The file provider authority is the package name plus a decoded suffix. application
            // must be non-null here, or the assertion throws.
            PlatformConfig.setWXFileProvider(application!!.packageName + StringDecoder.decode(""))
        }
    }

    /**
     * 延迟初始化友盟和分享SDK
     *
     * @param application 上下文
     * @param isFirstLaunch 是否首次启动
     */
    fun initUmengDelayed(application: Application?, isFirstLaunch: Boolean) {
        // The 3000 ms delay pushes Umeng setup past startup, and isFirstLaunch keeps the value it
        // had when the task was posted.
        ThreadUtils.postDelayed(Runnable { initUmengAndShare(isFirstLaunch, application) }, 3000L)
    }

    /**
     * 初始化崩溃报告
     *
     * @param application 上下文
     */
    fun initCrashReportAsync(application: Application?) {
        ThreadUtils.post(Runnable { initCrashReport(application) })
    }
}
