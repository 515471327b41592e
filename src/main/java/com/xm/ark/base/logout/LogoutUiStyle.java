/*
 * Chooses between the two text styles of the logout page.
 */
package com.xm.ark.base.logout;

/**
 * 注销页文案样式
 */
public enum LogoutUiStyle {
    Normal,
    InfoClear
}
