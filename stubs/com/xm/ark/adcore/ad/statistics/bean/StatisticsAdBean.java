/* Stand-in for the ad SDK's statistics record of one ad (not served): whether the ad's app got installed. */
package com.xm.ark.adcore.ad.statistics.bean;

public class StatisticsAdBean {

    private boolean install;

    public void setInstall(boolean install) {
        this.install = install;
    }
}
