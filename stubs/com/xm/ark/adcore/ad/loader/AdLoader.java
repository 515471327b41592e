/* Stand-in for the ad SDK's ad loader (one ad network's request for one position, not served): its eCPM and bidding mode; bidding results go to the log. */
package com.xm.ark.adcore.ad.loader;

import android.util.Log;

import com.xm.ark.adcore.ad.source.AdSource;

public class AdLoader {

    protected final AdSource source;
    protected final String sceneAdId;
    protected final String positionId;
    protected double ecpm;
    protected boolean biddingMode;
    protected boolean multilevelMode;

    public AdLoader(AdSource source, String sceneAdId, String positionId) {
        this.source = source;
        this.sceneAdId = sceneAdId;
        this.positionId = positionId;
    }

    public AdSource getSource() {
        return source;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public boolean isBiddingMode() {
        return biddingMode;
    }

    public boolean isMultilevelMode() {
        return multilevelMode;
    }

    public void biddingECPMWin(AdLoader loser) {
        Log.i("AdLoader", positionId + " won over " + (loser != null ? loser.positionId : null));
    }

    public void biddingECPMLoss(AdLoader winner) {
        Log.i("AdLoader", positionId + " lost to " + winner.positionId + " at " + winner.ecpm);
    }
}
