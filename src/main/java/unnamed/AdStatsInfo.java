/*
 * Carries the fields of one ad statistics report, built through the nested Builder and read back
 * through getters. The private constructor copies every builder field once, so a Builder is the
 * only way to make an instance. Builder defaults differ by field: tag, slot, placementId, remark,
 * mediaId and requestId start as empty strings. adId, appName, operate, adn, unionType, channel
 * and success start as null, and extras starts as an empty HashMap.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告埋点统计
 */
public final class AdStatsInfo {

    private String adId;        // 无ID，设置为null

    private String appName;        // 默认为null

    private String tag; // 广告参与竞价的唯一标识,获取不到传空字符串

    private UROIAdEnum.Operate operate; // 上报回传

    private String slot; // 上游容器ID

    private String placementId;     // 上游广告位, 代码位ID

    private UROIAdEnum.ADN adn;    // 上游ADN

    private String remark; // 备注

    private UROIAdEnum.UnionType unionType; //联盟类型（固定几个枚举值）

    private String mediaId; //联盟媒体ID(获取不到传空字符串)

    private UROIAdEnum.Channel channel;//分发渠道

    private String requestId; //请求标识

    private Boolean success;//是否成功

    private Map<String,Object> extras;//拓展字段


    /**
     * Assigns the builder's extras map by reference, so the built instance and its builder share
     * one map.
     */
    private AdStatsInfo(Builder builder) {
        this.adId = builder.adId;
        this.appName = builder.appName;
        this.tag = builder.tag;
        this.operate = builder.operate;
        this.slot = builder.slot;
        this.placementId = builder.placementId;
        this.adn = builder.adn;
        this.remark = builder.remark;
        this.unionType = builder.unionType;
        this.mediaId = builder.mediaId;
        this.channel = builder.channel;
        this.requestId = builder.requestId;
        this.success = builder.success;
        this.extras = builder.extras;
    }

    public String getTag() {
        return tag;
    }

    public UROIAdEnum.Channel getChannel() {
        return channel;
    }


    public String getAdId() {
        return adId;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Returns null when success was never set on the builder, so unboxing the result straight into
     * a boolean throws NullPointerException.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getSlot() {
        return slot;
    }

    public String getAppName() {
        return appName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored map itself, so entries put into it later show up in this report's extras.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }



    /**
     * Each setter stores its argument and returns the same Builder, so calls chain and end in
     * build.
     */
    public static final class Builder {
        private String adId = null;

        private String appName = null;

        private String tag = "";

        private UROIAdEnum.Operate operate = null;

        private String slot = "";

        private String placementId = "";

        private UROIAdEnum.ADN adn = null;

        private String remark = "";

        private UROIAdEnum.UnionType unionType = null;

        private String mediaId = "";

        private UROIAdEnum.Channel channel = null;

        private String requestId = "";

        private Boolean success = null;

        /**
         * Each Builder starts its own empty map, so getExtras on a built instance is never null.
         */
        private Map<String,Object> extras = new HashMap<>();

        public Builder operate(UROIAdEnum.Operate val) {
            operate = val;
            return this;
        }

        public Builder appName(String val) {
            appName = val;
            return this;
        }


        /**
         * Passing null is allowed and matches the default for reports without an ad ID.
         */
        public Builder adId(String val) {
            adId = val;
            return this;
        }

        public Builder remark(String val) {
            remark = val;
            return this;
        }

        public Builder unionType(UROIAdEnum.UnionType val) {
            unionType = val;
            return this;
        }

        public Builder success(Boolean val) {
            success = val;
            return this;
        }

        public Builder mediaId(String val) {
            mediaId = val;
            return this;
        }

        public Builder adn(UROIAdEnum.ADN val) {
            adn = val;
            return this;
        }

        /**
         * Overwrites the empty-string default, and passing null makes getTag return null.
         */
        public Builder tag(String val) {
            tag = val;
            return this;
        }




        /**
         * Each call makes a new instance from the current values, so one Builder can produce
         * several reports that all share its extras map.
         */
        public AdStatsInfo build() {
            return new AdStatsInfo(this);
        }
    }
}
