/*
 * Filters loaded ads by eCPM under whichever strategy EcpmStrategyConfig reports, on top of the
 * base loader group. The constructor builds logTag from the scene, position id, ad type and a
 * strategy suffix. dispatchLoad, dispatchSceneLoad and handleLoadResult all call
 * isEcpmBelowThreshold. A successful loader under the threshold is only recorded, while one at or
 * above it is recorded, dispatched to the scene and ends loading. isEnabled and isBlocked always
 * return false, and onActivityResumed does nothing.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xmiles.step_xmiles.StringDecoder;

public class EcpmThresholdLoader extends BaseAdLoaderGroup {

    public EcpmThresholdLoader(AdLoaderGroupBuilder builder) {
        super(builder);
        String tag = StringDecoder.decode("");
        String extraTag = "";
        // Strategies are checked in this order and the first match wins; only the previous-eCPM
        // branch also replaces the base tag.
        if (EcpmStrategyConfig.isDefaultStrategy()) {
            extraTag = StringDecoder.decode("");
        } else if (EcpmStrategyConfig.isFloorStrategy()) {
            extraTag = StringDecoder.decode("");
        } else if (EcpmStrategyConfig.isExtendedStrategy()) {
            extraTag = StringDecoder.decode("");
        } else if (EcpmStrategyConfig.isPreviousEcpmStrategy()) {
            extraTag = StringDecoder.decode("");
            tag = StringDecoder.decode("");
        }
        // Uses sceneName and adTypeTag inherited from the base group.
        logTag = tag + StringDecoder.decode("")
                + sceneName
                + StringDecoder.decode("")
                + builder.getAdPositionId()
                + StringDecoder.decode("")
                + adTypeTag
                + StringDecoder.decode("")
                + extraTag
                + StringDecoder.decode("");
    }

    // Compares the loader's eCPM with the floor or the previous eCPM, depending on the active strategy.
    private boolean isEcpmBelowThreshold(AdLoader adLoader) {
        double revenue = adLoader.getEcpm();
        String message = logTag + StringDecoder.decode("") + revenue;

        if (EcpmStrategyConfig.isFloorStrategy()) {
            double threshold;
            // A missing floor counts as 0, so with no floor an eCPM of 0 is below it and 0.5 is
            // not.
            if (EcpmStrategyConfig.getFloorEcpm() != null) {
                threshold = EcpmStrategyConfig.getFloorEcpm();
            } else {
                threshold = 0D;
            }
            String thresholdMessage = logTag + StringDecoder.decode("") + threshold;
            // Inclusive: an eCPM equal to the floor, such as 2.0 against 2.0, is held back.
            return revenue <= threshold;
        } else if (EcpmStrategyConfig.isPreviousEcpmStrategy()) {
            Double preEcpm = EcpmStrategyConfig.getPreviousEcpm();
            String thresholdMessage = logTag + StringDecoder.decode("") + preEcpm;
            // Strict: 3.0 against a previous 3.0 passes, and a missing previous eCPM never holds
            // anything back.
            return preEcpm != null && revenue < preEcpm;
        }
        // The default and extended strategies never hold a loader back.
        return false;
    }

    private boolean isBiddingOrMultilevel(AdLoader adLoader) {
        // A null loader counts as neither mode, so callers fall through to the superclass.
        return adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode());
    }

    @Override
    public void onActivityResumed(Activity activity, int times) {
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected boolean isBlocked(AdLoader adLoader) {
        return false;
    }

    @Override
    protected void dispatchLoad(AdLoader successLoader, AdLoader failedLoader) {
        // Only the successful loader is handled; failedLoader is ignored, and a null successLoader
        // does nothing.
        if (successLoader != null) {
            double ecpm = successLoader.getEcpm();
            String message = logTag + StringDecoder.decode("");
            if (isEcpmBelowThreshold(successLoader)) {
                if (EcpmStrategyConfig.isFloorStrategy()) {
                    logBuilder.append(StringDecoder.decode(""));
                    String detail = logTag + StringDecoder.decode("");
                } else if (EcpmStrategyConfig.isPreviousEcpmStrategy()) {
                    logBuilder.append(StringDecoder.decode(""));
                    String detail = logTag + StringDecoder.decode("") + successLoader.positionId + StringDecoder.decode("") + ecpm + StringDecoder.decode("");
                }
                // The loader is still recorded, but loading is not finished and nothing is
                // dispatched to the scene.
                addLoadedLoader(successLoader);

            } else {
                logBuilder.append(StringDecoder.decode(""));
                addLoadedLoader(successLoader);
                // Goes through this class's override, which passes the loader on because it has
                // already met the threshold.
                dispatchSceneLoad(currentScene, successLoader);
                finishLoading(successLoader);
            }
        }
    }

    @Override
    public void dispatchSceneLoad(String sceneName, AdLoader adLoader) {
        String message = logTag + StringDecoder.decode("");
        // Loaders under the threshold are held back instead of being passed on.
        if (isBiddingOrMultilevel(adLoader) && isEcpmBelowThreshold(adLoader)) {
            String detail = logTag + StringDecoder.decode("") + adLoader.getSceneAdId() + StringDecoder.decode("")
                    + adLoader.getPositionId() + StringDecoder.decode("")
                    + adLoader.getEcpm() + StringDecoder.decode("");
        } else {
            super.dispatchSceneLoad(sceneName, adLoader);
        }
    }

    @Override
    protected void handleLoadResult(AdLoader adLoader) {
        String message = logTag + StringDecoder.decode("");
        // Same gate as dispatchSceneLoad: only bidding or multilevel loaders under the threshold
        // skip the superclass.
        if (isBiddingOrMultilevel(adLoader) && isEcpmBelowThreshold(adLoader)) {
            String detail = logTag + StringDecoder.decode("") + adLoader.getSceneAdId() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("");
        } else {
            super.handleLoadResult(adLoader);
        }
    }
}
