/* Stand-in for the ad SDK's ad statistics bean (ad service, not rebuilt): a Gson bean. */
package com.xm.ark.adcore.ad.statistics.bean;

public class StatisticsAdBean extends StatisticsBean {
    private boolean install;

    public void setInstall(boolean install) {
        this.install = install;
    }
}
