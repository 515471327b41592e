/*
 * Central, mostly static state for the ROM permission flow. init keeps the first context it gets,
 * then refreshes the app label, the package name and an id-to-permission map from the list given.
 * setConfig supplies the per-type intents that getPermissionIntent looks up. openSettings picks
 * between two RomPermissionHelper launchers by ROM type, and showGuide and hideGuide manage one
 * AccessibilityGuide. Static fields are shared by every instance; config, brand, guide and
 * supported belong to the instance getInstance hands out.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import com.imusic.ringshow.accessibilitysuper.cmshow.AccessibilityGuide;
import com.imusic.ringshow.accessibilitysuper.ui.GuideCallback;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.EmptyEntity;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.PermissionConfig;
import unnamed.AppInfoUtils;
import unnamed.ConfigModel;
import unnamed.GuideConfig;

public class RomPermissionManager {

    public static int romCode;

    /**
     * Counts only the first nextRequestCode call. It is public, so outside code can change it as
     * well.
     */
    public static int openCount;

    /**
     * Static; set by the first init call that passes a non-null context and kept from then on.
     */
    private static Context context;

    private static String appLabel;

    private static String packageName;

    private EmptyEntity emptyEntity;

    /**
     * Insertion-ordered by the list handed to init. A repeated id replaces the earlier value but
     * keeps its first position. The map is cleared and refilled on every init.
     */
    public final static HashMap<Integer, AutoPermission> permissionMap;

    private static RomPermissionManager instance;

    /**
     * volatile, and read and written only through the synchronized isEnabled and setEnabled.
     */
    private static volatile boolean enabled;

    public static boolean isDebug;

    /**
     * Raw ArrayMap from int setting codes, boxed as Integer keys, to names from StringDecoder;
     * getSettingName casts each value to String.
     */
    public  static ArrayMap settingNames ;

    private PermissionConfig config;

    private String brand;

    /**
     * The same list object init last received, not a copy.
     */
    public  static ArrayList<AutoPermission> permissions;

    private AccessibilityGuide guide;

    private boolean supported;

    static {
        permissionMap = new LinkedHashMap<>();
        appLabel = "";
        packageName = "";
        enabled = true;
        isDebug = false;

        settingNames = new ArrayMap<>();
        // Which name code 1 gets depends on RomDetector.isRomKey2(), checked once when the class
        // loads.
        settingNames.put(1, RomDetector.isRomKey2() ?StringDecoder.decode("") : StringDecoder.decode(""));
        settingNames.put(3, StringDecoder.decode(""));
        settingNames.put(2, StringDecoder.decode(""));
        settingNames.put(31, StringDecoder.decode(""));
        settingNames.put(32, StringDecoder.decode(""));
        settingNames.put(100, StringDecoder.decode(""));
        settingNames.put(-1, StringDecoder.decode(""));
    }
    public RomPermissionManager() {
        this.supported = true;
    }
    /**
     * Returns 10 on the very first call and 100 on every call after; three calls give 10, 100,
     * 100.
     */
    public static int nextRequestCode() {
        if (RomPermissionManager.openCount == 0) {
            openCount++;
            return 10;
        }
        return 100;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static String getPackageName(){
        return packageName;
    }
    public static synchronized void setEnabled(boolean value) {
        enabled = value;
    }

    public static String getSettingName(int code) {
        // Any code other than the seven registered keys gives null.
        return (String) RomPermissionManager.settingNames.get(code);
    }
    public static String getAppLabel() {
        return appLabel;
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static RomPermissionManager getInstance() {
        if (instance == null) {
            instance = new RomPermissionManager();
        }
        return instance;
    }

    /**
     * Returns this so that setConfig and other calls can be chained.
     */
    public RomPermissionManager init(Context context, ArrayList<AutoPermission> permissionList) {
        if (RomPermissionManager.context == null) {
            RomPermissionManager.context = context;
        }

        // False only when both the stored and the given context are null, and then nothing is
        // refreshed.
        if (RomPermissionManager.context != null) {
            // Label and package name come from the stored context's application context, so they
            // describe this app even when an activity was passed.
            appLabel = AppInfoUtils.getAppName(RomPermissionManager.context.getApplicationContext(), RomPermissionManager.context.getApplicationContext().getPackageName());
            packageName = RomPermissionManager.context.getApplicationContext().getPackageName();

            permissionMap.clear();
            // permissions keeps the caller's list, while the map indexes it by getPermissionId.
            permissions = permissionList;
            for (int i = 0; i < permissionList.size(); i++) {
                permissionMap.put(permissionList.get(i).getPermissionId(), permissionList.get(i));
            }
        }
        return this;
    }

    public void setConfig(PermissionConfig config) {
        this.config = config;
    }

    /**
     * 获取ROM名称
     *
     * @return ROM名称
     */
    public String getRomName() {
        if (emptyEntity != null) {
            throw null;
        }
        return "";
    }

    public String getDeviceModel() {
        if (emptyEntity != null) {
            throw null;
        }
        return "";
    }

    public String getManufacturer() {
        if (emptyEntity != null) {
            throw null;
        }
        return "";
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * 获取ROM版本号
     *
     * @return ROM版本号
     */
    public int getRomVersion() {
        if (emptyEntity != null) {
            throw null;
        }
        return 0;
    }

    /**
     * 判断本设备是否支持获取权限
     *
     * @return 是否支持
     */
    public boolean isSupported() {
        return supported;
    }

    /**
     * 获取可用的权限入口Intent
     *
     * @return 权限的入口Intent
     */
    public Intent getPermissionIntent(int permissionType) {
        // Models are scanned in order and the first with the requested type wins. With types [1,
        // 3], asking for 3 gives the second model's intent and asking for 2 gives null.
        if(config != null && config.getConfigModels() != null) {
            for(ConfigModel item : config.getConfigModels()) {
                if(item.getPermissionType() == permissionType) {
                    return item.getIntentConfig().buildIntent();
                }
            }
        }

        return null;
    }

    /**
     * 获取可用的设置入口Intent
     *
     * @return 设置的入口Intent
     */
    public Intent createSettingsIntent() {
        Intent intent = new Intent();
        // Every API level passes one of the two tests (9 and up, or 8 and below), so exactly one
        // branch runs on any device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(StringDecoder.decode(""));
            // The Uri carries the package name stored by init as its scheme-specific part.
            Uri uri = Uri.fromParts(StringDecoder.decode(""), getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(StringDecoder.decode(""));
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), getPackageName());
        }
        return intent;
    }

    /**
     * 打开设置
     *
     * @param activity   Activity对象
     * @param type    跳转类型
     */
    public void openSettings(Activity activity, int type, boolean showAlert) {

        // When RomDetector.isRomKey6() is true, launchPermissionList is used; every other ROM goes
        // through startPermissionListActivity.
        startSettings(activity, type, showAlert, !RomDetector.isRomKey6());
    }

    private void startSettings(Activity activity, int type, boolean showAlert, boolean useCommonSettingsAction) {
        if (useCommonSettingsAction) {
            // The two helpers take showAlert and type in opposite orders.
            RomPermissionHelper.startPermissionListActivity(activity, type, showAlert);
        } else {
            RomPermissionHelper.launchPermissionList(activity, showAlert, type);
        }
    }

    public boolean isNeedGuide() {
        if (emptyEntity != null) {
            throw null;
        }
        return true;
    }

    public void showGuide(Activity activity, GuideCallback callback, GuideConfig.GuideItem guideItem) {
        // Does nothing until init has stored a context.
        if (context != null) {
            guide = new AccessibilityGuide(40, 0);
            // guide holds the last guide shown, which hideGuide dismisses.
            guide.setGuideItem(guideItem);
            guide.show(activity, callback);
        }
    }

    public void hideGuide() {
        // A no-op if showGuide never created a guide; the reference is kept after dismissing.
        if (guide != null) {
            guide.dismiss();
        }
    }

    /**
     * 判断当前设备实体对象是否可用
     */
    public boolean isAvailable() {
        if (emptyEntity != null) {
            throw null;
        }
        return false;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        if (emptyEntity != null) {
            throw null;
        }
        // Returns the shared static map itself, so a later init changes what earlier callers hold.
        return permissionMap;
    }

    public Context getContext(){
        return context;
    }
}
