/*
 * Presenter that sends one network request and ignores its response data. Whether the request
 * succeeds or fails, it stores the same true flag and then tells the callback that the guide show
 * has finished. Callers therefore move on in both cases and never see the outcome of the request.
 */
package com.quavafen.stepaward.module.dialog.guide.show;


import com.xmiles.step_xmiles.StringDecoder;
import com.xmiles.tool.network.response.IResponse;

import unnamed.NetworkRequester;
import unnamed.MainPresenterApi;
import unnamed.FlagStore;

public class GuideShowPresenter implements MainPresenterApi {

    private GuideShowCallback callback;

    public GuideShowPresenter(GuideShowCallback cb) {
        callback = cb;
    }

    public void loadShowData() {
        NetworkRequester.requestData(new IResponse() {
            @Override
            public void onSuccess(Object data) {
                // The same flag is written in both branches, so a failed request still marks the
                // step as done.
                FlagStore.putFlag(StringDecoder.decrypt(""), true);
                
                if (callback != null) {
                    callback.onGuideShowFinished();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {
                FlagStore.putFlag(StringDecoder.decrypt(""), true);

                if (callback != null) {
                    callback.onGuideShowFinished();
                }
            }
        });
    }

}
