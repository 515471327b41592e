/*
 * isManyUser is an int flag, so callers compare it with 1 rather than read a boolean; @Data builds
 * the accessors.
 */
package com.quavafen.stepaward.business.net.bean.account;

import java.util.List;

import lombok.Data;

/** The backend's answer whether a phone's account is on several devices (1) or not (0), and those devices. */
@Data
public class CheckManyUserDto {
    private int isManyUser;
    private List<UserMessageDto> userMessageDtos;
}
