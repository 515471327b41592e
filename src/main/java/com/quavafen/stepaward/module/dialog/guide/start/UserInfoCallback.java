/*
 * Receives the UserInfo loaded by GuideRewardStartPresenter after a successful fetch.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;

public interface UserInfoCallback {

    void onUserInfo(UserInfo info);
}
