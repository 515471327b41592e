/*
 * Stores, for each module name, the day its reward dialog last auto-showed, in a private
 * preferences file. Showing is allowed when that stored day is not today, which limits each module
 * to one auto-show per day.
 */
package com.xm.ark.base.services;

import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 淘金币弹窗自动弹出：每个模块每天最多一次
 */
public class SupportService implements ISupportService {

    private static final String KEY_LAST_AUTO_SHOW = "last_auto_show_";

    private final SharePrefenceUtils prefs;

    public SupportService() {
        prefs = new SharePrefenceUtils(AdCoreHelper.getContext(), "scenesdk_support_service");
    }

    private static String today() {
        // Days are yyyy-MM-dd strings in the device's default time zone; the locale fixes only the
        // digits and format, so the day changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        // A module that was never recorded reads back the empty default, which differs from today,
        // so its first check returns true; a null bean returns false.
        return bean != null && !today().equals(prefs.getString(KEY_LAST_AUTO_SHOW + bean.getModuleName()));
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String moduleName) {
        prefs.putString(KEY_LAST_AUTO_SHOW + moduleName, today());
    }
}
