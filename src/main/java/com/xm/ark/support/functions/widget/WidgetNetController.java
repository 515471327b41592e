/*
 * Wraps a single GET request for widget data. It overrides getFunName for BaseNetController, and
 * requestData builds a URL through getUrl and hands the JSON response or the error to the caller's
 * listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Exceptions thrown while building or sending the request are printed and swallowed. In that
     * case neither listener is called.
     */
    void requestData(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // An empty JSON body is attached even though the method is GET.
            requestBuilder().Url(url)
                    .Json(new JSONObject())
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
