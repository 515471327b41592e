/*
 * Generic row holder binding a row type to the setting interface it needs; the setting is fixed at
 * construction and returned as is.
 */
package com.xm.ark.debugtools.model;

/** A row of the debug-tools list, holding the setting it shows and changes. */
public class DebugModelItem<T extends IDebugModelItemSetting> {
    private final T setting;

    public DebugModelItem(T setting) {
        this.setting = setting;
    }

    public T getIDebugModelItemSetting() {
        return setting;
    }
}
