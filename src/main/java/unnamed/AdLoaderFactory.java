/*
 * Picks an ad loader for a source and position: it returns a CustomAdLoader only when the source
 * type matches a decoded constant and the position's ad type is 1, and otherwise returns null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xmiles.step_xmiles.StringDecoder;

public class AdLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,  IAdListener adListener, AdWorkerParams adWorkerParams, String offerId) {
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }

        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // The cheap hashCode test runs before equals. A null source leaves the type empty and a
        // null config gives ad type -1, so both cases fall through to null.
        if (sourceType.hashCode() == -2123480495 && sourceType.equals(StringDecoder.decode("")) && adType == 1) {
            return new CustomAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, offerId);
        }
        return null;
    }
}
