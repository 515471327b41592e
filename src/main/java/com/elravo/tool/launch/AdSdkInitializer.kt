/*
 * Prepares the ad core for startup. It logs which launch path runs and applies a debug config in
 * debug builds. It then wraps the caller's privacy listener and either pre-initializes on first
 * launch or fully initializes otherwise. Last, it syncs the ad log switch.
 */
package com.elravo.tool.launch

import android.app.Application

import com.xm.ark.adcore.core.AdCoreHelper
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.utils.log.LogUtils
import com.xmiles.step_xmiles.StringDecoder
import com.xmiles.tool.utils.DebugUtils
import com.xmiles.tool.utils.LogSwitch

import unnamed.AdDebugUtils
import unnamed.LaunchLogger

/**
 * 广告SDK初始化器
 * 管理广告SDK的初始化和参数配置
 */
object AdSdkInitializer {

    /**
     * 初始化广告SDK
     *
     * @param application Application实例
     * @param isFirstLaunch 是否首次启动
     * @param sceneAdParams 广告参数
     */
    fun initAdSdk(application: Application?, isFirstLaunch: Boolean, sceneAdParams: SceneAdParams) {
        LaunchLogger.log(if (isFirstLaunch) StringDecoder.decode("") else StringDecoder.decode(""),
            StringDecoder.decode(""))
        if (DebugUtils.isDebug()) {
            AdCoreHelper.setDebugConfig(AdDebugUtils.getDebugConfig(application))
        }
        // The wrapper is set here, before the params reach preInit or init, so the ad core gets
        // the wrapper instead of the raw listener.
        sceneAdParams.privacyPolicyListener = PrivacyPolicyWrapper(sceneAdParams.getPrivacyPolicyListener())
        if (isFirstLaunch) {
            AdCoreHelper.preInit(application, sceneAdParams)
        } else {
            AdCoreHelper.init(application, sceneAdParams)
        }
        LogUtils.setDebug(LogSwitch.isEnabled())
    }
}
