/* Stand-in for the ad SDK's start parameters (SceneAdParams): what the app hands the SDK at start. */
package com.xm.ark.adcore.core;

import unnamed.PrivacyPolicyListener;

public class SceneAdParams {
    private PrivacyPolicyListener privacyPolicyListener;

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public void setPrivacyPolicyListener(PrivacyPolicyListener listener) {
        privacyPolicyListener = listener;
    }
}
