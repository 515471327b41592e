/*
 * @Data generates the accessors; reward is the whole number that the start dialog rolls up to.
 */
package com.quavafen.stepaward.business.net.bean.account;

import lombok.Data;

/** The logged-in user's info, as the backend answers it: the user's id and the new-user reward. */
@Data
public class UserInfo {
    private String userId;
    private int reward;
}
