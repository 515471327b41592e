/* Stand-in for the ad SDK's loader group (not served): keeps the loaded loaders, the ones dispatched to the scene, and the one that finished the load. */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdLoaderGroup {

    protected String logTag;
    protected String sceneName;
    protected String adTypeTag;
    protected String currentScene;
    protected final StringBuilder logBuilder = new StringBuilder();

    final List<AdLoader> loadedLoaders = new ArrayList<>();
    final List<AdLoader> dispatchedLoaders = new ArrayList<>();
    AdLoader finishedLoader;

    public BaseAdLoaderGroup(AdLoaderGroupBuilder builder) {
        sceneName = builder.getAdPositionId();
        currentScene = sceneName;
    }

    protected void addLoadedLoader(AdLoader adLoader) {
        loadedLoaders.add(adLoader);
    }

    protected void finishLoading(AdLoader adLoader) {
        finishedLoader = adLoader;
        Log.i("BaseAdLoaderGroup", logTag + " finished with " + adLoader.getPositionId());
    }

    public void dispatchSceneLoad(String sceneName, AdLoader adLoader) {
        dispatchedLoaders.add(adLoader);
    }

    protected void handleLoadResult(AdLoader adLoader) {
        dispatchLoad(adLoader, null);
    }

    public abstract void onActivityResumed(Activity activity, int times);

    protected abstract boolean isEnabled();

    protected abstract boolean isBlocked(AdLoader adLoader);

    protected abstract void dispatchLoad(AdLoader successLoader, AdLoader failedLoader);
}
