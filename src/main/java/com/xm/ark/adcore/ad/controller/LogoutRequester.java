/*
 * Posts one request, an empty-JSON POST to the account API's logout/withdraw path, and hands the
 * outcome to the caller's listeners through the base controller's builder.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 账号注销的请求：撤销注销
 */
public class LogoutRequester extends BaseNetController {

    private static volatile LogoutRequester instance;

    private LogoutRequester(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once. It keeps the
     * application context rather than the caller's, so an Activity passed here is not held.
     */
    public static LogoutRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (LogoutRequester.class) {
                if (instance == null) {
                    instance = new LogoutRequester(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return "api/account";
    }

    public void requestLogout(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The URL resolves to <base>/api/account/logout/withdraw; the answer goes only to the two
        // listeners given.
        requestBuilder().Url(getUrl("logout/withdraw"))
                .Json(new JSONObject())
                .Method(Request.Method.POST)
                .Success(listener)
                .Fail(errorListener)
                .build().request();
    }
}
