/*
 * Static entry points for the main screen's three backend calls. Each one builds a request for a
 * fixed path with NetworkClient.buildUrl, executes it, and forwards success or failure to the
 * caller's IResponse unchanged, so callers see the network layer's own codes and messages. Nothing
 * is cached or retried here. The private constructor keeps the class from being instantiated.
 */
package com.quavafen.stepaward.module.main.model;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

import java.util.List;

/** The main screen's backend requests: its tabs, the user's coins and the guide reward. */
public final class MainRepository {
    private MainRepository() {
    }

    public static void loadTabs(IResponse<List<MainTabBean>> response) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/main/tabs")).execute(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> tabs) {
                // The list is passed on exactly as parsed; no filtering or sorting by index
                // happens here.
                response.onSuccess(tabs);
            }

            @Override
            public void onFailure(String code, String msg) {
                response.onFailure(code, msg);
            }
        });
    }

    public static void fetchCoinBalance(IResponse<Integer> response) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/main/coin")).execute(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer coins) {
                // Same forwarding pattern as loadTabs; the coin count arrives as a boxed Integer.
                response.onSuccess(coins);
            }

            @Override
            public void onFailure(String code, String msg) {
                response.onFailure(code, msg);
            }
        });
    }

    public static void fetchGuideReward(IResponse<GuideRewardInfo> response) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/main/guide-reward")).execute(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo info) {
                // Same forwarding pattern; the parsed GuideRewardInfo reaches the caller
                // untouched.
                response.onSuccess(info);
            }

            @Override
            public void onFailure(String code, String msg) {
                response.onFailure(code, msg);
            }
        });
    }
}
