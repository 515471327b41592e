/*
 * Serializes the bean with Gson and passes the JSON string to the ad SDK as one "ad_statistics"
 * event per report.
 */
package unnamed;

import com.blankj.utilcode.util.GsonUtils;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreHelper;

/** Sends an ad statistics bean to the ad SDK's event tracking. */
public final class AdStatisticsReporter {

    public static void report(StatisticsAdBean bean) {
        AdCoreHelper.trackEvent("ad_statistics", GsonUtils.toJson(bean));
    }
}
