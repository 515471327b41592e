/*
 * getMmkv is synchronized, so the one-time MMKV.initialize with the SDK context runs before any
 * store is opened, even when several threads call it; later calls just open the store of that id.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreHelper;

/** Opens the SDK's MMKV stores, setting MMKV up on first use. */
public final class MmkvFactory {
    private static boolean initialized;

    public static synchronized MMKV getMmkv(String id) {
        if (!initialized) {
            MMKV.initialize(AdCoreHelper.getContext());
            initialized = true;
        }
        return MMKV.mmkvWithID(id);
    }
}
