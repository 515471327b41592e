/*
 * Implements LaunchService by forwarding each call to a helper. Five calls go to FiveServiceImpl,
 * crash reporting and Umeng go to ThirdPartySdkInitializer, ads go to AdSdkInitializer and groups
 * go to GroupInitializer. Crash reporting is queued on ThreadUtils and Umeng runs after a 3000 ms
 * delay, so neither has finished when its method returns.
 */
package com.elravo.tool.launch

import android.app.Application
import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.xmiles.tool.network.response.IResponse

import unnamed.LaunchService

/**
 * 启动服务实现基类
 * 提供通用功能实现，可被具体App继承扩展
 */
abstract class LaunchServiceBase : LaunchService {

    override fun initFive() {
        FiveServiceImpl.init()
    }

    override fun initCrashReport(application: Application?) {
        // 初始化崩溃报告
        ThirdPartySdkInitializer.initCrashReportAsync(application)
    }

    /**
     * buildSceneAdParams yields the params, and AdSdkInitializer then swaps their privacy listener
     * for a wrapper before init.
     */
    override fun initAdSdk(application: Application?, isFirstLaunch: Boolean) {
        // 构建广告参数
        val sceneAdParams = buildSceneAdParams(application)

        // 初始化广告SDK
        AdSdkInitializer.initAdSdk(application, isFirstLaunch, sceneAdParams)
    }

    override fun initUmeng(application: Application?, isFirstLaunch: Boolean) {
        // 延迟初始化友盟和分享
        ThirdPartySdkInitializer.initUmengDelayed(application, isFirstLaunch)
    }

    override fun initGroupInfo(application: Application?) {
        GroupInitializer.initGroups(application)
    }

    /**
     * Callbacks are nullable and passed through unchanged, so any null handling happens in
     * FiveServiceImpl.
     */
    override fun requestFiveConfig(callback: IResponse<JSONObject>?) {
        FiveServiceImpl.requestConfig(callback)
    }

    override fun prepareFive(context: Context?) {
        FiveServiceImpl.prepare(context)
    }

    override fun showFive(context: Context?, isShowAd: Boolean, title: String?,
                          isNormalShow: Boolean, callback: IResponse<Any>?) {
        FiveServiceImpl.show(context, isShowAd, title, isNormalShow, callback)
    }

    override fun queryFiveState(callback: IResponse<Boolean>?) {
        FiveServiceImpl.queryState(callback)
    }

    override fun checkFiveStatus(context: Context?, callback: IResponse<Boolean>?) {
        FiveServiceImpl.checkStatus(context, callback)
    }
}
