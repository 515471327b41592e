/*
 * Plain holder of an ad position id and tips text.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

/** What the video-ad transition shows: the ad position of the rewarded video and the tips above it. */
public class VideoAdTransitionBean {
    private String adId;
    private String tips;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public SceneAdRequest getAdRequest() {
        // Builds a new SceneAdRequest from the current adId on each call, so a later setAdId
        // affects only later requests.
        return new SceneAdRequest(adId);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
