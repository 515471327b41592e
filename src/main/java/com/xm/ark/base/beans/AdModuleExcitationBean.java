/*
 * The per-module reward data the reward pages bind to, with accessors generated by Lombok's @Data.
 * The pages read the award counts, the user's coins, the recommend protocol and banner, and the
 * optional textLine1 and textLine2 that replace the formatted coin texts.
 */
package com.xm.ark.base.beans;

import lombok.Data;

/**
 * 模块淘金币奖励数据
 */
@Data
public class AdModuleExcitationBean {
    private String moduleName;
    private String moduleAction;
    /** 1: 显示悬浮淘金币 */
    private int suspendHidden;
    /** 本次获得、尚未展示的奖励 */
    private int award;
    private int todayAward;
    private int totalAward;
    private int totalAwardCount;
    private int usableAwardCount;
    private int userCoin;
    /** 1: 完成样式 2 */
    private int bouncedStyle;
    private String recommendProtocol;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String quitBannerImgName;
    private String quitBannerImgUrl;
    private String textLine1;
    private String textLine2;
}
