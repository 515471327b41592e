package com.quavafen.wallpaper.utils;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储
 */
public final class MMVK {
    public static final MMVK INSTANCE = new MMVK();

    private MMKV kv;

    private MMVK() {
    }

    private MMKV kv() {
        if (kv == null) {
            MMKV.initialize(Utils.getApp());
            kv = MMKV.defaultMMKV();
        }
        return kv;
    }

    public boolean getBoolean(String key) {
        return kv().decodeBool(key, false);
    }
}
