/*
 * Plain JUnit checks of three ad helpers: a fastjson property filter bound to one bean class, the
 * null answers of the loader factory, and the getters and defaults of the stats-info builder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBean;

import org.junit.Test;

public class AdHelpersTest {

    public static class Event extends StatisticsBean {
        @JSONField(name = "ad_id")
        public String adId = "7";
        @JSONField(name = "pos")
        public int position = 3;
        public String debug = "x";
    }

    public static class Plain extends StatisticsBean {
        public String debug = "x";
    }

    @Test
    public void jsonFieldFilterLetsThroughOnlyTheAnnotatedNamesOfItsBeanClass() {
        // For its own class the filter keeps only the annotated names and drops debug; for a bean
        // of another class it lets every property through, so Plain keeps debug.
        assertEquals("{\"ad_id\":\"7\",\"pos\":3}", JSON.toJSONString(new Event(), new JsonFieldFilter(Event.class)));
        assertEquals("{\"debug\":\"x\"}", JSON.toJSONString(new Plain(), new JsonFieldFilter(Event.class)));
    }

    /** The custom source's type is a hidden string (AdLoaderFactory.java:21), so no source gets the loader. */
    @Test
    public void adLoaderFactoryGivesNoLoaderForOtherSourcesOrAdTypes() {
        // Neither source tried here gets a loader, whether the ad type is 1 or 2.
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdType(1);
        assertNull(AdLoaderFactory.createAdLoader(null, new AdSource("other"), item, null, null, "offer"));
        assertNull(AdLoaderFactory.createAdLoader(null, new AdSource(""), item, null, null, "offer"));
        item.setAdType(2);
        assertNull(AdLoaderFactory.createAdLoader(null, new AdSource(""), item, null, null, "offer"));
    }

    @Test
    public void adStatsInfoBuilderBuildsWhatItWasGiven() {
        AdStatsInfo info = new AdStatsInfo.Builder().adId("a1").appName("app").tag("t").remark("r")
                .mediaId("m").success(true).build();
        assertEquals("a1", info.getAdId());
        assertEquals("app", info.getAppName());
        assertEquals("t", info.getTag());
        assertEquals("r", info.getRemark());
        assertEquals("m", info.getMediaId());
        assertEquals(Boolean.TRUE, info.isSuccess());
        // Fields never set: operate stays null, while slot defaults to an empty string.
        assertNull(info.getOperate());
        assertEquals("", info.getSlot());
    }
}
