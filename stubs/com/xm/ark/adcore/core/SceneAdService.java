/* Stand-in for the ad SDK's scene-ad module service (ad service, not rebuilt): the privacy switch the app gives the SDK. */
package com.xm.ark.adcore.core;

import com.xm.ark.base.services.IModuleSceneAdService;

public class SceneAdService implements IModuleSceneAdService {
    /** The app's privacy choice for the SDK; off by default. */
    public static boolean disableAndroidId;

    @Override
    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }
}
