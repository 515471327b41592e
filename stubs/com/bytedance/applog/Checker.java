/* Stand-in for ByteDance AppLog (not served): a check whether something is available on the device. */
package com.bytedance.applog;

import android.content.Context;

public interface Checker {
    boolean isAvailable(Context context);
}
