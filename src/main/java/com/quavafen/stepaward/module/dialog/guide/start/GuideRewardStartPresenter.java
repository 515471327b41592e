/*
 * Presenter that fetches the account's UserInfo and passes it to the UserInfoCallback.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import android.content.Context;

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
        // Only a successful fetch reaches the callback.
        AccountRequester.fetchUserInfo(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (callback != null) {
                    callback.onUserInfo(userInfo);
                }
            }

            // Failures are ignored, so on a failed fetch the callback is never called and the
            // caller keeps waiting.
            @Override
            public void onFailure(String errorCode, String errorInfo) {
            }
        });
    }

}
