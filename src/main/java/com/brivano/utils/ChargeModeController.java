/*
 * Applies a charge mode to the device by changing screen brightness and Bluetooth, and reads
 * battery capacity through reflection. applyChargeMode first checks the write-settings permission,
 * then on its first call in the process saves the current brightness, Wi-Fi and Bluetooth state to
 * BatterySettings, then acts on the mode. The three static fields carry state across calls, so the
 * snapshot, the permission flag and the request count last for the life of the process.
 */
package com.brivano.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.base.utils.ToastUtils;

public class ChargeModeController {
    /**
     * Once set to true, the permission flag is never cleared in this class.
     */
    private static boolean stateSynced;
    private static boolean hasWriteSettingsPermission;
    private static int retryCount;

    public static boolean isBluetoothEnabled() {
        BluetoothManager manager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getAdapter().isEnabled();
    }

    /**
     * Modes 0 and 3 restore the saved brightness and Bluetooth state, mode 1 turns Bluetooth off,
     * and mode 2 sets brightness to 0 and turns Bluetooth off; mode 3 restores without a toast
     * when brightness can't be written and resets the stored mode to 0. For example, a first call
     * with mode 2 and no permission raises the request count to 1, asks for the permission, takes
     * the snapshot, shows the toast because the flag is still false, and disables Bluetooth.
     */
    public static void applyChargeMode(Context context, int mode) {
        BatterySettings.getInstance().setPowerSaveEnabled(true);
        BrightnessHelper brightnessHelper = new BrightnessHelper();
        if (brightnessHelper.canWriteSettings(context)) {
            hasWriteSettingsPermission = true;
        } else if (mode == 2) {
            // The permission is requested twice at most; the mode still applies without it
            if (retryCount < 2) {
                retryCount++;
                brightnessHelper.requestWriteSettings((Activity) context);
            }
        }

        // Taking the snapshot once means later restores go back to the state seen on the first
        // call, not the state just before the latest mode.
        if (!stateSynced) {
            BatterySettings.getInstance().updateState(brightnessHelper.getScreenBrightness(context), NetworkUtils.getWifiEnabled(), isBluetoothEnabled());
            stateSynced = true;
        }

        switch (mode) {
            case 0:
                if (hasWriteSettingsPermission) {
                    brightnessHelper.setScreenBrightness(context, BatterySettings.getInstance().getSavedBrightness());
                } else {
                    ToastUtils.showToast(context, "请确认是否授予系统设置权限以修改亮度！");
                }
                setBluetoothEnabled(BatterySettings.getInstance().isBluetoothEnabled());
                break;
            case 1:
                disableBluetooth();
                break;
            case 2:
                if (hasWriteSettingsPermission) {
                    brightnessHelper.setScreenBrightness(context, 0);
                } else {
                    ToastUtils.showToast(context, "请确认是否授予系统设置权限以修改亮度！");
                }
                disableBluetooth();
                break;
            case 3:
                if (hasWriteSettingsPermission) {
                    brightnessHelper.setScreenBrightness(context, BatterySettings.getInstance().getSavedBrightness());
                }
                setBluetoothEnabled(BatterySettings.getInstance().isBluetoothEnabled());
                BatterySettings.getInstance().setChargeMode(0);
                break;
        }
    }

    public static void setBluetoothEnabled(boolean enable) {
        BluetoothManager manager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        if (enable) {
            adapter.enable();
        } else {
            adapter.disable();
        }
    }

    /**
     * Any reflection failure is printed and leaves the result at 0; a capacity such as 4000.7 is
     * truncated to 4000 by the int cast.
     */
    public static int getBatteryCapacity(Context context) {
        double capacity = 0.0D;
        try {
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            capacity = (double) Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) capacity;
    }

    private static void disableBluetooth() {
        setBluetoothEnabled(false);
    }
}
