/*
 * Base contract that every debug-row setting interface extends.
 */
package com.xm.ark.debugtools.model;

/** A debug row's setting: what the row shows as its title. */
public interface IDebugModelItemSetting {
    String showTitle();
}
