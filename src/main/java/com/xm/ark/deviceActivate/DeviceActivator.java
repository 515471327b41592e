/*
 * Eagerly created singleton that records two activation flags by forwarding them, activated first,
 * to ActivateStateManager, whose first use creates its preferences store.
 */
package com.xm.ark.deviceActivate;

import com.xm.ark.deviceActivate.operation.ActivateStateManager;

/**
 * 设备激活
 */
public class DeviceActivator {

    private static final DeviceActivator instance = new DeviceActivator();

    public static DeviceActivator getInstance() {
        return instance;
    }

    public void updateActivate(boolean activated, boolean needReactivate) {
        ActivateStateManager.getInstance().setActivated(activated);
        ActivateStateManager.getInstance().setNeedReactivate(needReactivate);
    }
}
