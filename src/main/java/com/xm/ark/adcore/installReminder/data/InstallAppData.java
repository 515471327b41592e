/*
 * Holds one ad-linked app-install record as seven strings; Lombok @Data supplies accessors, equals
 * and hashCode, and toString is written by hand.
 */
package com.xm.ark.adcore.installReminder.data;

import com.xmiles.step_xmiles.StringDecoder;

import lombok.Data;

@Data
public class InstallAppData {
    private String installState; //安装状态
    private String adType; //广告类型
    private String adPlacement; //广告位
    private String adResourceId; //广告资源位
    private String adSource; //广告来源
    private String filePath; //安装包路径
    private String packageName; //安装包名

    /**
     * Joins all seven fields between decoded label strings; a null field prints as null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + installState + StringDecoder.decode("") + adType + StringDecoder.decode("") + adPlacement
                + StringDecoder.decode("") + adResourceId + StringDecoder.decode("") + adSource + StringDecoder.decode("") + filePath + StringDecoder.decode("") + packageName + StringDecoder.decode("");
    }
}
