/*
 * Holds charge mode, temperature, charge rate and a snapshot of brightness, Wi-Fi and Bluetooth
 * state in memory only, in one lazily created instance, so every value returns to its default when
 * the process restarts. ChargeModeController writes the snapshot through updateState and reads it
 * back to restore the device when leaving a power-saving mode.
 */
package com.brivano.utils;

public class BatterySettings {
    private static BatterySettings instance;

    private boolean powerSaveEnabled;
    private float chargeRate = 4.5f;
    /**
     * Mode numbers follow the dialogs: 0 standard, 1 fast, 2 sleep; the int default of 0 makes
     * standard the starting mode.
     */
    private int chargeMode;
    private float batteryTemperature = 30.0f;
    private int brightnessLevel;
    private boolean bluetoothEnabled;
    private boolean wifiEnabled;
    private int savedBrightness;
    private boolean bluetoothRequested;

    private BatterySettings() {
    }

    public static BatterySettings getInstance() {
        if (instance == null) {
            instance = new BatterySettings();
        }
        return instance;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setBatteryTemperature(float temperature) {
        batteryTemperature = temperature;
    }

    public void setBluetoothRequested(boolean requested) {
        bluetoothRequested = requested;
    }

    /**
     * Overwrites all three values at once; the controller calls it only on its first
     * applyChargeMode call.
     */
    public void updateState(int brightness, boolean wifi, boolean bluetooth) {
        savedBrightness = brightness;
        wifiEnabled = wifi;
        bluetoothEnabled = bluetooth;
    }

    public float getBatteryTemperature() {
        return batteryTemperature;
    }

    public void setChargeRate(float rate) {
        chargeRate = rate;
    }

    public void setChargeMode(int mode) {
        chargeMode = mode;
    }

    public boolean isPowerSaveEnabled() {
        return powerSaveEnabled;
    }

    public void setPowerSaveEnabled(boolean enabled) {
        powerSaveEnabled = enabled;
    }

    public float getChargeRate() {
        return chargeRate;
    }

    public int getSavedBrightness() {
        return savedBrightness;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public void setBrightnessLevel(int level) {
        brightnessLevel = level;
    }
}
