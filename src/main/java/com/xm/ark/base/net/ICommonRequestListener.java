/*
 * A two-method listener: one method for the data, one for the error message.
 */
package com.xm.ark.base.net;

/** The answer of an SDK request: its data, or the error's message. */
public interface ICommonRequestListener<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
