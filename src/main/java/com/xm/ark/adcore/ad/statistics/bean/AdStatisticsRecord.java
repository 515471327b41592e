package com.xm.ark.adcore.ad.statistics.bean;

import lombok.Data;

/**
 * @Description 激励视频广告展示点击统计
 */
@Data
public class AdStatisticsRecord {

    /**
     * 记录创建的时间
     */
    private long timestamp;

    /**
     * 广告展示时间
     */
    private long showTime;

    /**
     * 广告展示位置
     */
    private int position;

    /**
     * 广告点击次数
     */
    private int clickCount;

    /**
     * 广告请求ID
     */
    private String adId;

    /**
     * 统计广告基础内容
     */
    private StatisticsAdBean statisticsAdBean;

    /**
     * 点击了广告
     */
    private volatile boolean clicked;

    /**
     * 关闭了广告
     */
    private boolean closed;

    /**
     * 激励视频是否过期
     */
    private boolean expired;

}
