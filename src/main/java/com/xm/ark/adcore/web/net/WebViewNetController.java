/*
 * Posts the web-task award claim to api/web-task/award and wraps the outcome for the caller's
 * callback.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.PermissionStore;
import unnamed.ResultCallback;

/**
 * 网页任务的请求
 */
public class WebViewNetController extends BaseNetController {

    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "api/web-task";
    }

    /**
     * 领取网页任务奖励
     */
    public void requestAward(ResultCallback<PermissionStore<Award>> callback) {
        // On success the answer's data object is parsed into an Award and passed as
        // PermissionStore.success. Any failure reaches the callback as PermissionStore.failure(),
        // and the error itself is dropped.
        requestBuilder().Url(getUrl("award"))
                .Json(new JSONObject())
                .Method(Request.Method.POST)
                .Success(data -> callback.accept(PermissionStore.success(JSON.parseObject(data.toString(), Award.class))))
                .Fail(error -> callback.accept(PermissionStore.failure()))
                .build().request();
    }
}
