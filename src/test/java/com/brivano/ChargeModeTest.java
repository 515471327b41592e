/*
 * Robolectric tests of the charge library: the mode dialog, ChargeModeController's brightness and
 * Bluetooth changes, its write-settings prompt, restore mode 3, the tip dialog's five types,
 * BatteryPrefs' random figures and the battery capacity lookup. As the checks below trace, the
 * modes are 0 standard, 1 fast, 2 sleep and 3 restore.
 */
package com.brivano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivano.dialog.ChargeModeDialog;
import com.brivano.dialog.ChargeTipDialog;
import com.brivano.utils.BatteryPrefs;
import com.brivano.utils.BatterySettings;
import com.brivano.utils.ChargeModeController;
import com.youbale.chargelibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChargeModeTest {
    private Activity activity;
    private BluetoothAdapter bluetooth;

    @Before
    public void setUp() throws Exception {
        // The library keeps process-wide static state: start each test from a fresh process's values.
        for (String f : new String[]{"stateSynced", "hasWriteSettingsPermission", "retryCount"}) {
            // int fields go back to 0 and booleans to false; without this, a retryCount or a
            // cached permission answer from an earlier test would change how many prompts the next
            // test sees.
            java.lang.reflect.Field field = ChargeModeController.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, field.getType() == int.class ? (Object) 0 : (Object) false);
        }
        for (Class<?> c : new Class<?>[]{BatterySettings.class, BatteryPrefs.class}) {
            // Nulling the singletons makes getInstance build new objects, so stored modes and
            // figures start unset.
            java.lang.reflect.Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bluetooth = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * -1 means the setting was never written.
     */
    private int brightness() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * Which drawable resource the check-mark ImageView was created from, read through its shadow.
     */
    private static int icon(ChargeModeDialog d, int id) {
        return shadowOf(((ImageView) d.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void modeDialogChecksStoredModeAppliesStoresAndTellsTheChoice() {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        bluetooth.enable();
        BatterySettings.getInstance().setChargeMode(1);
        List<String> heard = new ArrayList<>();
        // Each entry records the chosen mode and the mode stored at callback time, so the entries
        // show that the listener runs before the new mode is stored.
        ChargeModeDialog dialog = new ChargeModeDialog(activity,
                m -> heard.add(m + "/" + BatterySettings.getInstance().getChargeMode()));
        dialog.show();
        assertEquals(R.drawable.icon_charge_mode_fast_checked, icon(dialog, R.id.iv_fast_mode_cb));
        assertEquals(R.drawable.bg_b2fff_oval, icon(dialog, R.id.iv_standard_mode_cb));

        // Sleep sets brightness to 0 and turns Bluetooth off; standard brings back 120 and
        // Bluetooth; fast turns Bluetooth off again.
        dialog.findViewById(R.id.rl_sleep_mode).performClick();
        assertEquals(R.drawable.icon_charge_mode_sleep_checked, icon(dialog, R.id.iv_sleep_mode_cb));
        assertEquals(R.drawable.bg_b2fff_oval, icon(dialog, R.id.iv_fast_mode_cb));
        assertEquals(0, brightness());
        assertFalse(bluetooth.isEnabled());
        assertEquals(2, BatterySettings.getInstance().getChargeMode());

        dialog.findViewById(R.id.rl_standard_mode).performClick();
        assertEquals(R.drawable.icon_charge_mode_standard_checked, icon(dialog, R.id.iv_standard_mode_cb));
        assertEquals(120, brightness());
        assertTrue(bluetooth.isEnabled());
        dialog.findViewById(R.id.rl_fast_mode).performClick();
        assertFalse(bluetooth.isEnabled());
        // Trace: sleep 2 with 1 stored, standard 0 with 2 stored, fast 1 with 0 stored.
        assertEquals("[2/1, 0/2, 1/0]", heard.toString());
        assertEquals(1, BatterySettings.getInstance().getChargeMode());

        dialog.findViewById(R.id.iv_close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void controllerAsksForWriteSettingsTwiceAndToastsWithoutIt() {
        // Denies the write-settings app op, so the controller cannot change brightness.
        shadowOf(activity.getSystemService(android.app.AppOpsManager.class)).setMode(
                23 /* OP_WRITE_SETTINGS */, android.os.Process.myUid(), activity.getPackageName(),
                android.app.AppOpsManager.MODE_ERRORED);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        // Three requests for sleep mode: the first two each open the system write-settings screen,
        // and the third only shows a toast.
        for (int i = 0; i < 3; i++) {
            ChargeModeController.applyChargeMode(activity, 2);
        }
        Intent asked;
        int asks = 0;
        // Drains every started activity, so the count covers all three calls.
        while ((asked = shadowOf(activity).getNextStartedActivity()) != null) {
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
            asks++;
        }
        assertEquals(2, asks);
        assertEquals("请确认是否授予系统设置权限以修改亮度！", ShadowToast.getTextOfLatestToast());
        // Brightness is left alone while the permission is denied.
        assertEquals(120, brightness());
    }

    @Test
    public void restoreModeThreeBringsBackSnapshotAndResetsStoredMode() {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
        bluetooth.enable();
        // Sleep, then fast, each change state; mode 3 must restore what held before the first of
        // them.
        ChargeModeController.applyChargeMode(activity, 2);
        ChargeModeController.applyChargeMode(activity, 1);
        BatterySettings.getInstance().setChargeMode(1);
        ChargeModeController.applyChargeMode(activity, 3);
        assertEquals(80, brightness());
        // Bluetooth was off after both modes yet comes back on, so the later change does not
        // replace the snapshot.
        assertTrue(ChargeModeController.isBluetoothEnabled());
        // Mode 3 also resets the stored mode to standard, 0.
        assertEquals(0, BatterySettings.getInstance().getChargeMode());
    }

    @Test
    public void tipDialogShowsEachTypeAndDismisses() {
        // Rows by type 0 to 4: the three mode descriptions, the temperature tip and the plug-in
        // tip; only the last two use the second button label.
        String[][] expected = {
                {"正常模式", "智能充电模式，按需正常充电", "确定"},
                {"快充模式", "关闭WIFI、蓝牙及自动加快充电速度", "确定"},
                {"睡眠模式", "减低屏幕亮度、关闭WIFI及\n蓝牙减少电池使用", "确定"},
                {"温馨提示", "当前电池温度为36.5℃", "知道了"},
                {"温馨提示", "请插上电源充电", "知道了"}};
        // Types 1 and 2 share the fast-mode image.
        int[] images = {R.drawable.icon_charge_mode_normal, R.drawable.icon_charge_mode_fast,
                R.drawable.icon_charge_mode_fast, R.drawable.icon_charge_temperture, R.drawable.icon_un_charge_tip};
        // Type 3's text embeds this value, giving 36.5 followed by ℃.
        BatterySettings.getInstance().setBatteryTemperature(36.5f);
        for (int type = 0; type < 5; type++) {
            ChargeTipDialog dialog = new ChargeTipDialog(activity, type);
            dialog.show();
            assertEquals(expected[type][0], ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(expected[type][1], ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            assertEquals(expected[type][2], ((TextView) dialog.findViewById(R.id.tv_confirm_btn)).getText().toString());
            assertEquals(images[type], shadowOf(((ImageView) dialog.findViewById(R.id.iv_top_img)).getDrawable()).getCreatedFromResId());
            // Even types close with the confirm button and odd types with the close icon, so both
            // ways of dismissing are covered.
            dialog.findViewById(type % 2 == 0 ? R.id.tv_confirm_btn : R.id.iv_close_btn).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void batteryPrefsDrawsFiguresOnceInRangeAndKeepsFlags() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryPrefs prefs = BatteryPrefs.getInstance(app);
        // Before any draw, the getters return the defaults 36 and 90.
        assertEquals(36, prefs.getBatteryRemainYears());
        assertEquals(90, prefs.getBatteryHealthPercentage());
        prefs.initRandomDataIfNeeded();
        int years = prefs.getBatteryRemainYears();
        int health = prefs.getBatteryHealthPercentage();
        // The first draw puts years in 24..36 and health in 87..92.
        assertTrue(years >= 24 && years <= 36);
        assertTrue(health >= 87 && health <= 92);
        // Twenty more calls must leave both numbers as they are, so the figures are drawn only
        // once for the stored preferences.
        for (int i = 0; i < 20; i++) {
            prefs.initRandomDataIfNeeded();
        }
        assertEquals(years, prefs.getBatteryRemainYears());
        assertEquals(health, prefs.getBatteryHealthPercentage());
        // Both flags start false and stay set once marked.
        assertFalse(prefs.hasEvaluationResult() || prefs.hasShowBatteryTipBtnAnim());
        prefs.markEvaluationResult();
        prefs.markBatteryTipBtnAnimShown();
        assertTrue(prefs.hasEvaluationResult() && prefs.hasShowBatteryTipBtnAnim());
    }

    @Test
    public void batteryCapacityIsTheDesignCapacityOrZero() throws Exception {
        Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
        // PowerProfile caches its values in static maps; clearing them makes the next lookup read
        // them again in this test's environment.
        for (String cache : new String[]{"sPowerItemMap", "sPowerArrayMap"}) {
            ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(profile, cache)).clear();
        }
        // A null context gives 0 rather than an exception; a real context gives the 1000 reported
        // here.
        assertEquals(0, ChargeModeController.getBatteryCapacity(null));
        assertEquals(1000, ChargeModeController.getBatteryCapacity(activity));
    }
}
