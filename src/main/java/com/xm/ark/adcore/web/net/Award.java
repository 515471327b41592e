/*
 * A web-task award answer, parsed by fastjson; Lombok's @Data generates its getters, setters,
 * equals and toString.
 */
package com.xm.ark.adcore.web.net;

import lombok.Data;

/**
 * 网页任务奖励
 */
@Data
public class Award {
    private boolean success;
    private int code;
    /** 今日奖励已到上限，本次只发放了剩余部分 */
    private boolean awardMoreThanLimit;
    private int awardCoin;
    private String coinName;
}
