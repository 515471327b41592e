/*
 * Notifies ad loaders of a bidding round's result: the loser is told which loader won, and the
 * winner is told which loader it beat. A loader gets the callback only when it reports bidding
 * mode. In both branches the winner path also builds a string from the winner's source type, scene
 * ad id and position id.
 */
package com.xm.ark.adcore.ad.loader;

import com.xmiles.step_xmiles.StringDecoder;

public class BiddingHelper {

    /**
     * Two tags decoded once, when the class loads.
     */
    private static final String logTag = StringDecoder.decode("");
    private static final String logTagSecondary = StringDecoder.decode("");

    /**
     * 广告源，竞争失败的通知方
     */
    public static void reportBiddingLoss(AdLoader failAdLoader, AdLoader winAdLoader) {
        StringDecoder.decode("");
        if (failAdLoader == null) {
            return;
        }
        // With no winner given, the loser stands in as its own winner, so biddingECPMLoss never
        // gets null from here.
        if (winAdLoader == null) {
            winAdLoader = failAdLoader;
        }
        // Loaders not in bidding mode receive no loss callback.
        if (failAdLoader.isBiddingMode()) {
            failAdLoader.biddingECPMLoss(winAdLoader);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 广告源，竞争成功的通知方
     */
    static void reportBiddingWin(AdLoader winAdLoader, AdLoader failAdLoader, AdLoader tmpAdLoader) {
        StringDecoder.decode("");
        if (winAdLoader == null) {
            StringDecoder.decode("");
            return;
        }
        // A non-null tmpAdLoader replaces failAdLoader as the loser passed on; otherwise
        // failAdLoader, possibly null, goes through unchanged.
        if (tmpAdLoader != null) {
            failAdLoader = tmpAdLoader;
        }
        if (winAdLoader.isBiddingMode()) {
            winAdLoader.biddingECPMWin(failAdLoader);
            // Joins the winner's source type, scene ad id and position id with decoded separators.
            String pid = StringDecoder.decode("") + winAdLoader.getSource().getSourceType() + StringDecoder.decode("") +
                    winAdLoader.getSceneAdId() + StringDecoder.decode("") + winAdLoader.getPositionId() + StringDecoder.decode("");
        } else {
            String pid = StringDecoder.decode("") + winAdLoader.getSource().getSourceType() + StringDecoder.decode("") +
                    winAdLoader.getSceneAdId() + StringDecoder.decode("") + winAdLoader.getPositionId() + StringDecoder.decode("");
        }
    }
}
