/*
 * Fetches the float window's A/B bean from /api/ab/float-window and passes it to the caller, or
 * null on failure. Callers then ask isBlocked and isAvailable about that bean. It is one eager
 * instance with no state of its own, so loadBean can run many times and each reply goes only to
 * its own callback.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;

import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

/**
 * The float window's A/B test: its bean comes from the backend. No bean (the request failed) blocks the float
 * window; a bean with times left makes it available.
 */
public final class FloatWindowAbManager {
    private static final FloatWindowAbManager INSTANCE = new FloatWindowAbManager();

    /** Gets the bean, or null when there is none. */
    public interface BeanCallback {
        void onBean(FloatWindowABBean bean);
    }

    private FloatWindowAbManager() {
    }

    public static FloatWindowAbManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up from the context: the bean comes from the backend. */
    public void init(Context context) {
    }

    public void loadBean(BeanCallback callback) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/ab/float-window")).execute(new IResponse<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean bean) {
                // onSuccess may receive null too, and isBlocked counts that as blocked.
                callback.onBean(bean);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onBean(null);
            }
        });
    }

    public boolean isBlocked(FloatWindowABBean bean) {
        return bean == null;
    }

    public boolean isAvailable(FloatWindowABBean bean) {
        // Call this only after isBlocked is false, since a null bean throws here. Example: times 2
        // gives true and times 0 gives false.
        return bean.getTimes() > 0;
    }
}
