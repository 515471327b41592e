/*
 * Bean with one coin count, which reads 0 until set.
 */
package com.xm.ark.support.functions.jindou_pendant.data;

/** The coin pendant's answer: the coins a watched video earned. */
public class JindouFloatConfig {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
