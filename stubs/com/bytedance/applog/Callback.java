/* Stand-in for ByteDance AppLog (not served): a call whose work a subclass gives in invoke. */
package com.bytedance.applog;

public abstract class Callback<T> {
    public abstract Object invoke(Object[] params);

    @SuppressWarnings("unchecked")
    public T call(Object... params) {
        return (T) invoke(params);
    }
}
