/*
 * Gives the shared launch steps in LaunchServiceBase this app's ad SDK params: a freshly built
 * SceneAdParams with nothing set on it here.
 */
package com.quavafen.stepaward;

import android.app.Application;

import com.elravo.tool.launch.LaunchServiceBase;
import com.xm.ark.adcore.core.SceneAdParams;

/** The app's start-up work: the shared one, with this app's ad SDK params. */
public class StepLaunchService extends LaunchServiceBase {

    @Override
    public SceneAdParams buildSceneAdParams(Application application) {
        return new SceneAdParams();
    }
}
