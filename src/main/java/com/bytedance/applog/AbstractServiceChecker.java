/*
 * Reports whether the service named at construction can be found for an Android context by passing
 * that context to a public, replaceable lookup callback.
 */
package com.bytedance.applog;

import android.content.Context;

public abstract class AbstractServiceChecker<SERVICE>
implements Checker {
    public final String serviceName;

    public AbstractServiceChecker(String serviceName) {
        this.serviceName = serviceName;
    }

    // Looks up the service for the context passed as the first argument.
    public Callback<Boolean> checker =
        new Callback() {
            @Override
            public Object invoke(Object[] params) {
                return ServiceLookup.lookup(
                        (Context) params[0], serviceName);
            }
        };

    @Override
    public boolean isAvailable(Context context) {
        // A null context reports false without running the callback.
        if (context == null) {
            return false;
        }
        return checker.call(context);
    }
}
