/*
 * Subclasses the ad SDK's AdLoader for a custom ad source.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/** The loader of the one custom ad source: loading itself is the ad SDK's (a stand-in here). */
public class CustomAdLoader extends AdLoader {

    public CustomAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String offerId) {
        // Only the ad source reaches AdLoader and the other two arguments are null; the context,
        // position item, listener, params and offer id are not kept here.
        super(adSource, null, null);
    }
}
