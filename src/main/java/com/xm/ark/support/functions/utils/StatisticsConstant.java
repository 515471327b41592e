/*
 * Holds event-name constants, each produced once at class load by StringDecoder.decode.
 */
package com.xm.ark.support.functions.utils;

import com.xmiles.step_xmiles.StringDecoder;

/**
 * 统计事件汇总
 */
public class StatisticsConstant {

    public static final String WheelFragment_Activity = StringDecoder.decode("");

    public static final String IdiomAnswerFragment_Activity = StringDecoder.decode("");

    public static final String SdkSignFuliActivity_Activity = StringDecoder.decode("");

}
