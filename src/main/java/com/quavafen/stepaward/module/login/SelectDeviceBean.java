/*
 * Carries a device list, with the account and phone it belongs to, through the login flow. Lombok
 * builds one constructor taking devices, account and phone in declaration order, plus getters
 * only.
 */
package com.quavafen.stepaward.module.login;

import com.quavafen.stepaward.business.net.bean.account.UserMessageDto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The devices a phone's account is on, for the user to choose the one to log in with. */
@Getter
@AllArgsConstructor
public class SelectDeviceBean {
    private final List<UserMessageDto> devices;
    private final String account;
    private final String phone;
}
