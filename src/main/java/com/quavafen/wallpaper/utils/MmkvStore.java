/*
 * Single shared accessor for the default MMKV store. MMKV is initialized with the app context on
 * first use, not when the class loads.
 */
package com.quavafen.wallpaper.utils;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储
 */
public final class MmkvStore {
    public static final MmkvStore INSTANCE = new MmkvStore();

    private MMKV kv;

    private MmkvStore() {
    }

    private MMKV kv() {
        if (kv == null) {
            MMKV.initialize(Utils.getApp());
            kv = MMKV.defaultMMKV();
        }
        return kv;
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads false.
        return kv().decodeBool(key, false);
    }
}
