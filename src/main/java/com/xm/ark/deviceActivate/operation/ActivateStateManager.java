/*
 * Persists the activation flags and time in a SharePrefenceUtils store named
 * scenesdk_activate_state, created with AdCoreHelper's context on the first getInstance call. Each
 * setter writes one key; resetState writes all three through separate puts.
 */
package com.xm.ark.deviceActivate.operation;

import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 设备激活状态：是否已激活、是否需要重新激活、激活时间
 */
public class ActivateStateManager {

    private static final String KEY_ACTIVATED = "activated";
    private static final String KEY_NEED_REACTIVATE = "need_reactivate";
    private static final String KEY_ACTIVATE_TIME = "activate_time";

    /**
     * volatile together with the double check below makes the first calls construct exactly one
     * instance across threads.
     */
    private static volatile ActivateStateManager instance;

    private final SharePrefenceUtils prefs;

    private ActivateStateManager() {
        // AdCoreHelper.getContext() must already return a context when the manager is first
        // requested.
        prefs = new SharePrefenceUtils(AdCoreHelper.getContext(), "scenesdk_activate_state");
    }

    public static ActivateStateManager getInstance() {
        if (instance == null) {
            synchronized (ActivateStateManager.class) {
                if (instance == null) {
                    instance = new ActivateStateManager();
                }
            }
        }
        return instance;
    }

    public void setActivated(boolean activated) {
        prefs.putBoolean(KEY_ACTIVATED, activated);
    }

    public void setNeedReactivate(boolean needReactivate) {
        prefs.putBoolean(KEY_NEED_REACTIVATE, needReactivate);
    }

    public void resetState(boolean activated, boolean needReactivate, long activateTime) {
        setActivated(activated);
        setNeedReactivate(needReactivate);
        // The time is stored as decimal text, e.g. 12345 becomes "12345", so readers must parse it
        // back.
        prefs.putString(KEY_ACTIVATE_TIME, String.valueOf(activateTime));
    }
}
