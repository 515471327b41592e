/*
 * A no-argument action with no result; what it does is left to the host's implementation.
 */
package com.xm.ark.adcore.logout;

/**
 * 打开注销提醒页面之前，由宿主配置的处理
 */
public interface IBeforeLogoutHint {
    void run();
}
