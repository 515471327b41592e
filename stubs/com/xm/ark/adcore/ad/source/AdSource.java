/* Stand-in for the ad SDK's ad source (one ad network, not served): its type name. */
package com.xm.ark.adcore.ad.source;

public class AdSource {

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
