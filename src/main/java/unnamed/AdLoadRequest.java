/*
 * Contract for loading an ad through an AdLoader and reporting a string result to a callback.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public interface AdLoadRequest {

    void load(AdLoader adLoader, StringCallback callback);

    int getAdType();

    void setListener(StringCallback callback);

    interface StringCallback {
        void onResult(String result);
    }
}
