/* Stand-in for the ad SDK's loader-group builder (not served): the ad position the group loads. */
package com.xm.ark.adcore.ad.loader;

public class AdLoaderGroupBuilder {

    private final String adPositionId;

    public AdLoaderGroupBuilder(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }
}
