/* Stand-in for the ad SDK's ad-position request (ad service, not rebuilt): the position it asks an ad for. */
package com.xm.ark.base.common.ad;

public class SceneAdRequest {
    private final String adPosition;

    public SceneAdRequest(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdPosition() {
        return adPosition;
    }
}
