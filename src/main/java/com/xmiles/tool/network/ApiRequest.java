/*
 * The constructor fixes the body, converter and listener, and request() queues the request. To
 * send it, Volley calls getHeaders, getBody and getBodyContentType; it then runs
 * parseNetworkResponse on its worker thread and calls deliverResponse or the error listener. code
 * and message then read whichever VolleyError the error listener gets.
 */
package com.xmiles.tool.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * One Volley request to the backend. Every answer is the envelope {"code":0,"msg":"..","data":..}: code 0 hands
 * the data, converted on the network thread, to the listener; another code, an HTTP error or no answer reaches
 * the error listener, whose code and message {@link #code} and {@link #message} read. It is sent once (no retry:
 * a POST changes state), with 10 s to answer.
 */
public class ApiRequest<T> extends Request<T> {
    /** Turns the answer's data (fastjson's JSONObject, JSONArray, String, number or null) into what the listener takes. */
    public interface Converter<T> {
        T convert(Object data) throws Exception;
    }

    /** An answer whose code is not 0. */
    static class AnswerError extends VolleyError {
        /**
         * Kept so that code() can report the envelope's code rather than an HTTP status.
         */
        final String code;

        AnswerError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final String body;
    private final Converter<T> converter;
    private final Response.Listener<T> listener;

    public ApiRequest(int method, String url, String body, Converter<T> converter,
                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.converter = converter;
        this.listener = listener;
        // Answers are never kept in Volley's cache, so each request reaches the server.
        setShouldCache(false);
        // Arguments: a 10000 ms timeout, 0 retries and a backoff multiplier of 1.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    /** Sends it on the app's queue. */
    public void request() {
        NetworkClient.queue().add(this);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject envelope = JSON.parseObject(new String(response.data, StandardCharsets.UTF_8));
            // Read as text, so a numeric 0 and the string "0" both count as success; an absent
            // code field reads as null and fails.
            String code = envelope.getString("code");
            if (!"0".equals(code)) {
                return Response.error(new AnswerError(code, envelope.getString("msg")));
            }
            // Passing null as the cache entry stores nothing.
            return Response.success(converter.convert(envelope.get("data")), null);
        } catch (Exception e) {
            // Malformed JSON or a converter exception ends here as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T data) {
        listener.onResponse(data);
    }

    @Override
    public Map<String, String> getHeaders() {
        // The token is read from NetworkClient at send time, so a token set later applies to later
        // sends.
        return Collections.singletonMap("token", NetworkClient.token);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body sends no body.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    /** The failure's code: the answer's code, else the HTTP status, else "-1". */
    public static String code(VolleyError error) {
        if (error instanceof AnswerError) return ((AnswerError) error).code;
        // Example: HTTP 500 gives "500"; a timeout, which has no response, gives "-1".
        return error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "-1";
    }

    /** The failure's message: the answer's msg, else the HTTP body, else the error. */
    public static String message(VolleyError error) {
        // An AnswerError carries no networkResponse, so it falls through to its message, the
        // envelope's msg; a null msg yields the error's toString.
        if (error.networkResponse != null) return new String(error.networkResponse.data, StandardCharsets.UTF_8);
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }
}
