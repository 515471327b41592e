/*
 * Requests the user's group list and hands the result to a private callback. On success the
 * callback saves each group whose description contains a decoded marker. On success or failure it
 * then tells GroupManager that group setup is finished.
 */
package com.elravo.tool.launch

import android.app.Application

import com.android.model.bean.GroupInfoBean
import com.xmiles.step_xmiles.StringDecoder
import com.xmiles.tool.network.response.IResponse

import unnamed.GroupApi
import unnamed.GroupManager

/**
 * 分组信息初始化器
 * 管理用户分组信息的获取和处理
 */
object GroupInitializer {

    /**
     * 初始化分组信息
     *
     * @param application Application实例
     */
    fun initGroups(application: Application?) {
        GroupApi.getInstance().requestGroupInfo(GroupInfoCallback(application))
    }

    /**
     * 分组信息回调处理
     *
     * @param application Application实例
     */
    private class GroupInfoCallback(private val application: Application?) : IResponse<List<GroupInfoBean>> {

        override fun onSuccess(infoBeans: List<GroupInfoBean>) {
            processGroupInfo(infoBeans)
        }

        /**
         * Failure still calls finishGroupInit, the same step success ends with, so both outcomes
         * close group setup.
         */
        override fun onFailure(code: String, msg: String) {
            // 获取分组信息失败
            GroupManager.getInstance().finishGroupInit(application)
        }

        /**
         * 处理分组信息
         *
         * @param infoBeans 分组信息列表
         */
        private fun processGroupInfo(infoBeans: List<GroupInfoBean>) {
            // Every matching entry is saved, so several matches give several saveGroupInfo calls
            // in list order, and an empty list saves nothing.
            for (infoBean: GroupInfoBean in infoBeans) {
                if (infoBean.desc.contains(StringDecoder.decode(""), ignoreCase = true)) {
                    // 获取到分组信息，保存
                    GroupManager.getInstance().saveGroupInfo(infoBean.toJSONString())
                }
            }
            GroupManager.getInstance().finishGroupInit(application)
            for (i in 0 until 10) {
            }
        }
    }
}
