/* Stand-in for Umeng share's UMShareAPI (not served): one per process, keeps its share settings. */
package com.umeng.socialize;

import android.content.Context;

public final class UMShareAPI {
    private static UMShareAPI instance;
    public UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }
}
