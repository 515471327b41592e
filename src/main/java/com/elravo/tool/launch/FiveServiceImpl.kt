/*
 * Talks to the backend for the "five" feature through NetworkRequest. init and prepare fetch the
 * config and cache it in config, show posts one show with its three flags, and queryState and
 * checkStatus hand their reply straight to the caller. The object is a singleton, so every caller
 * shares config, and only a successful config reply writes it.
 */
package com.elravo.tool.launch

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.xmiles.tool.network.NetworkClient
import com.xmiles.tool.network.NetworkRequest
import com.xmiles.tool.network.response.IResponse

/**
 * The "five" feature. Its config, its state (whether it is on) and its status (whether it has been shown) are the
 * backend's: GET /api/five/config, /api/five/state, /api/five/status; a show is POST /api/five/show.
 */
object FiveServiceImpl {
    /** The config, once it has come. */
    private var config: JSONObject? = null

    /**
     * show uses this when the caller passes no callback, so the request still has a listener; both
     * outcomes are dropped.
     */
    private val ignore = object : IResponse<Any> {
        override fun onSuccess(data: Any?) {}
        override fun onFailure(code: String?, msg: String?) {}
    }

    fun init() {
        requestConfig(null)
    }

    fun requestConfig(callback: IResponse<JSONObject>?) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/five/config")).execute(object : IResponse<JSONObject> {
            override fun onSuccess(data: JSONObject?) {
                // A null reply body also lands here and leaves config null, so a later prepare
                // asks again.
                config = data
                callback?.onSuccess(data)
            }

            override fun onFailure(code: String?, msg: String?) {
                callback?.onFailure(code, msg)
            }
        })
    }

    /**
     * Fetches only while no config has come; context is not used. Two calls made before the first
     * reply both send a request.
     */
    fun prepare(context: Context?) {
        if (config == null) requestConfig(null)
    }

    fun show(context: Context?, isShowAd: Boolean, title: String?, isNormalShow: Boolean, callback: IResponse<Any>?) {
        val body = JSONObject()
        body["showAd"] = isShowAd
        body["title"] = title
        body["normalShow"] = isNormalShow
        // The elvis operator falls back to ignore, so a null callback still sends the show.
        NetworkRequest.build(NetworkClient.buildUrl("/api/five/show")).json(body).execute(callback ?: ignore)
    }

    fun queryState(callback: IResponse<Boolean>?) {
        // With no callback the request is not sent at all, unlike show.
        if (callback != null) NetworkRequest.build(NetworkClient.buildUrl("/api/five/state")).execute(callback)
    }

    fun checkStatus(context: Context?, callback: IResponse<Boolean>?) {
        if (callback != null) NetworkRequest.build(NetworkClient.buildUrl("/api/five/status")).execute(callback)
    }
}
