/*
 * Reads the coin name and unit from string resources through the SDK's global context, so
 * AdCoreHelper must hold its context before either is called.
 */
package com.xm.ark.adcore.utils.common;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreHelper;

/**
 * 公共信息：金币名称与单位
 */
public class CommonInfo {

    public static String getCoinName() {
        return AdCoreHelper.getContext().getString(R.string.scenesdk_coin_name);
    }

    public static String getCoinUnit() {
        return AdCoreHelper.getContext().getString(R.string.scenesdk_coin_unit);
    }
}
