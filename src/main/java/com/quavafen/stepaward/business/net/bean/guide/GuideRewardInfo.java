/*
 * Holds two backend fields with hand-written accessors. The flag is read through notNew() rather
 * than a get or is method, and withdrawSum is a whole number.
 */
package com.quavafen.stepaward.business.net.bean.guide;

/** The guide reward's state: whether the user is past the new-user guide, and the sum withdrawn. */
public class GuideRewardInfo {
    private boolean notNew;
    private int withdrawSum;

    public boolean notNew() {
        return notNew;
    }

    public void setNotNew(boolean notNew) {
        this.notNew = notNew;
    }

    public int getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(int withdrawSum) {
        this.withdrawSum = withdrawSum;
    }
}
