/*
 * Eager singleton that sends one request to /api/jindou/reward through NetworkClient's URL builder
 * and NetworkRequest, and relays the result to the caller's listener.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xmiles.tool.network.NetworkClient;
import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.response.IResponse;

/** The coin pendant: asks the backend for the coins of a watched video. */
public class JindouFloatController {
    private static final JindouFloatController instance = new JindouFloatController();

    public static JindouFloatController getInstance() {
        return instance;
    }

    /**
     * The listener must not be null, since the response callbacks call it.
     */
    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        NetworkRequest.build(NetworkClient.buildUrl("/api/jindou/reward")).execute(new IResponse<JindouFloatConfig>() {
            @Override
            public void onSuccess(JindouFloatConfig config) {
                listener.onSuccess(config);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The failure code is dropped; only the message reaches onFail.
                listener.onFail(msg);
            }
        });
    }
}
