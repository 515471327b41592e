/* Stand-in for the ad SDK's ad loader (ad service, not rebuilt): the rewarded video "plays" at once, through its listener. */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdWorker {
    private final SceneAdRequest request;
    private IAdListener listener;
    private boolean loaded;

    public AdWorker(Activity activity, SceneAdRequest request) {
        this.request = request;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: loaded (or failed without a position) on the main thread, as the SDK answers. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (request == null || request.getAdPosition() == null || request.getAdPosition().isEmpty()) {
                listener.onAdFailed("no ad position");
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** Plays the loaded video to its end: shown, reward, closed. */
    public void show(Activity activity) {
        if (!loaded || listener == null) {
            return;
        }
        Log.i("AdWorker", "rewarded video at " + request.getAdPosition());
        listener.onAdShowed();
        listener.onRewardFinish();
        listener.onAdClosed();
    }

    public void destroy() {
        listener = null;
    }
}
