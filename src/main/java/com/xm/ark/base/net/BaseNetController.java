/*
 * Subclasses name their API segment in getFunName, build URLs with getUrl, and set up each request
 * through a fresh RequestBuilder.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xmiles.tool.network.ApiRequest;
import com.xmiles.tool.network.NetworkClient;

import org.json.JSONObject;

/**
 * Base of the SDK's request controllers, on the app's Volley queue and base URL ({@link NetworkClient}).
 * {@code getUrl(path)} is {@code <base>/<getFunName()>/<path>}; the builder sends the JSON body (a GET sends none) and
 * hands the answer's data object to Success, or the failure (an answer code other than 0, an HTTP error) to Fail.
 */
public abstract class BaseNetController {
    /** The callers hand their context; the requests need none. */
    protected BaseNetController(Context context) {
    }

    protected abstract String getFunName();

    protected String getUrl(String path) {
        // With getFunName api/account and path logout/withdraw, NetworkClient.buildUrl receives
        // api/account/logout/withdraw.
        return NetworkClient.buildUrl(getFunName() + "/" + path);
    }

    protected RequestBuilder requestBuilder() {
        // A new builder on every call, so settings never carry over from one request to the next.
        return new RequestBuilder();
    }

    public static class RequestBuilder {
        private String url;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;
        /**
         * When Method is never called this stays 0, which is GET in Volley's Request.Method.
         */
        private int method;

        public RequestBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public RequestBuilder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public RequestBuilder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public RequestBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public ApiRequest<JSONObject> build() {
            // A null json gives a null body. The mapper turns the answer's data into a JSONObject
            // via fastjson and uses {} when data is null, so a missing data field reaches Success
            // as an empty object.
            return new ApiRequest<>(method, url, json == null ? null : json.toString(),
                    data -> new JSONObject(data == null ? "{}" : JSON.toJSONString(data)), success, fail);
        }
    }
}
