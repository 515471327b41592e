/*
 * Lombok gives it an empty constructor and one that takes status and token in field order.
 */
package com.quavafen.stepaward.business.net.bean.account;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** The backend's answer to a login: its status and the user's token. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoginResultBean {
    private int status;
    private String token;
}
