/*
 * Plain data with Lombok accessors; the login screen shows deviceName and sends deviceId.
 */
package com.quavafen.stepaward.business.net.bean.account;

import lombok.Data;

/** One device an account is on: its device id (the OAID it logs in with) and its name. */
@Data
public class UserMessageDto {
    private String deviceId;
    private String deviceName;
}
