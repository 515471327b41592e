/* Stand-in for ByteDance UROI's ad statistics enums (not served). */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    public enum ADN {}

    public enum Channel {}

    public enum Operate {}

    public enum UnionType {}
}
