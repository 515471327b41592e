package com.quavafen.stepaward.business.net.bean.account;

/** The logged-in user's info, as the backend answers it. */
public class UserInfo {
}
