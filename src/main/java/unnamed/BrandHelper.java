/*
 * Both methods ignore romVersion: every ROM gets Build.BRAND as its label and the same
 * toast_brand_guide layout.
 */
package unnamed;

import android.os.Build;

import com.test.rommatch.R;

/** The phone brand's name for the guide texts, and the layout of its full-screen guide toast. */
public class BrandHelper {
    public static String getBrandLabel(int romVersion) {
        return Build.BRAND;
    }

    public static int getLayoutForBrand(int romVersion) {
        return R.layout.toast_brand_guide;
    }
}
