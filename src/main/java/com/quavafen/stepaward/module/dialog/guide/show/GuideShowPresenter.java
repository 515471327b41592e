package com.quavafen.stepaward.module.dialog.guide.show;

import android.os.Build;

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
                FlagStore.putFlag(StringDecoder.decrypt(""), true);
                
                if (callback != null) {
                    callback.onGuideShowFinished();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {
                FlagStore.putFlag(StringDecoder.decrypt(""), true);

                if (callback != null) {
                    callback.onGuideShowFinished();
                }
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
