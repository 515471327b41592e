/*
 * Keeps the amount as the backend's unparsed string, so callers format or parse it themselves.
 */
package com.quavafen.stepaward.business.net.bean.account;

/** The user's cash that can be withdrawn, as the backend answers it. */
public class Cash {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
