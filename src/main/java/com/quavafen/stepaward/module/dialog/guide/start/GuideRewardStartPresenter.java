package com.quavafen.stepaward.module.dialog.guide.start;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.xmiles.tool.network.response.IResponse;

import unnamed.AccountRequester;
import unnamed.MainPresenterApi;

public class GuideRewardStartPresenter implements MainPresenterApi {

    private Context context;
    private UserInfoCallback callback;

    public GuideRewardStartPresenter(Context ctx, UserInfoCallback cb) {
        context = ctx;
        callback = cb;
    }

    public void requestUserInfo() {
        AccountRequester.fetchUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (callback != null) {
                    callback.onUserInfo(userInfo);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
