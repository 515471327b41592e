/*
 * The callback a NetworkRequest reports to; the type argument of the callback's class also chooses
 * what the answer's data is parsed into.
 */
package com.xmiles.tool.network.response;

/**
 * The answer of a backend request, on the main thread: {@code onSuccess} gets the answer's data parsed into
 * {@code T}; {@code onFailure} gets the answer's error code and message, or the HTTP status and body
 * ("-1" and the error when no answer came).
 */
public interface IResponse<T> {
    void onSuccess(T data);

    void onFailure(String code, String msg);
}
