/* Stand-in for the ad SDK's statistics bean base (ad service, not rebuilt). */
package com.xm.ark.adcore.ad.statistics.bean;

public class StatisticsBean {
}
