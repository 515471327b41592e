/* Stand-in for the ad SDK's listener adapter (ad service, not rebuilt): every callback does nothing until overridden. */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;

public class SimpleAdListener implements IAdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String errorMessage) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onAdClosed() {
    }
}
