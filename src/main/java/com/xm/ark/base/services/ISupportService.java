/*
 * Decides whether a module's reward dialog may auto-show, and records the day it did.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 淘金币支持服务
 */
public interface ISupportService {

    boolean needShowPlayEndDialog(AdModuleExcitationBean bean);

    void recordLastAutoShowRewardDialogTime(String moduleName);
}
