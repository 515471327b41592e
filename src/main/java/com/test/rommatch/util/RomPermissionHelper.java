/*
 * Works out which ROM permission types (1, 2, 3, 31, 32, 100) apply to the current device and
 * keeps two static lists of them. selectedPermissions drives the status checks and
 * launchPermissionList, and pendingPermissions drives startPermissionListActivity and is handed to
 * RomPermissionManager.init. loadPermissionState fills both lists from the loader's config, or
 * from the ROM and model predicates when the config has no entries. Until its callback has run,
 * both lists are empty, so the checks and launches see no permissions. RomDetector and the SDK
 * level decide every predicate, and RomPermissionManager supplies the context and the per-type
 * AutoPermission objects.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionStateChecker;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.StringKeys;
import com.xmiles.step_xmiles.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PermissionDataLoader;
import unnamed.RomExemptionChecker;

/**
 * Rom对应权限帮助类
 */
public class RomPermissionHelper {
    private static final String TAG = RomPermissionHelper.class.getSimpleName();
    public static final String permissionListExtraKey = StringDecoder.decode("");
    private static final String romKey = StringDecoder.decode("");
    /**
     * The permissions the user is guided through and whose grant state is checked;
     * loadPermissionState either refills this list in place or replaces it with a new one.
     */
    private static ArrayList<AutoPermission> selectedPermissions = new ArrayList<>();
    /**
     * Every permission still to be requested; it is passed to RomPermissionManager.init and to the
     * pending-list launch.
     */
    private static ArrayList<AutoPermission> pendingPermissions = new ArrayList<>();
    /**
     * Filled once in the static block below. The second list gets two extra entries on API 26 and
     * above, and the fourth key is present only on API 29 and above.
     */
    private static Map<String, List<String>> romPermissionMap = new HashMap<>();
    private static List<String> permissionNames = new ArrayList<>();
    /**
     * Set true only at the end of the loadPermissionState callback.
     */
    private static boolean initialized = false;

    static {
        List<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(""));
        list.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), list);

        list = new ArrayList<>();
        list.add(StringDecoder.decode(""));
        list.add(StringDecoder.decode(""));
        list.add(StringDecoder.decode(""));
        list.add(StringDecoder.decode(""));
        list.add(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            list.add(StringDecoder.decode(""));
            list.add(StringDecoder.decode(""));
        }
        romPermissionMap.put(StringDecoder.decode(""), list);

        list = new ArrayList<>();
        list.add(StringDecoder.decode(""));
        list.add(StringDecoder.decode(""));
        list.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), list);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            list = new ArrayList<>();
            list.add(StringDecoder.decode(""));
            romPermissionMap.put(StringDecoder.decode(""), list);
        }
    }


    /**
     * Checks against selectedPermissions, so an empty list, for example before loading, yields
     * true.
     */
    public static boolean isAllPermissionsGranted() {
        Map<Integer, Boolean> permissionStatus = checkPermissionStatus(RomPermissionManager.getInstance().getContext());
        for (Map.Entry<Integer, Boolean> entry : permissionStatus.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 启动权限列表（使用已选择的权限）
     */
    static void launchPermissionList(Activity activity, boolean isFirst, int requestCode) {
        // Sends the selected list, while startPermissionListActivity sends the pending list and
        // adds one more boolean extra; the result arrives in the caller's onActivityResult under
        // requestCode.
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListExtraKey, selectedPermissions);
        intent.putExtra(StringKeys.isFirstKey, isFirst);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动权限列表（使用待申请的权限）
     */
    static void startPermissionListActivity(Activity activity, int requestCode, boolean isFirst) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListExtraKey, pendingPermissions);
        intent.putExtra(StringKeys.isFirstKey, isFirst);
        intent.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 是否需要【通知】权限
     * 在Android 8.0以下，直接返回true
     */
    public static boolean isNotificationSupported() {
        // On API 26 and above, only ROMs matched by isRomKey2 need it.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || RomDetector.isRomKey2();
    }

    /**
     * 是否需要【后台弹出界面】权限
     */
    public static boolean isBackgroundJumpSupported() {
        // A RomKey1 ROM always needs it, and a RomKey6 ROM needs it only above API 23; for
        // example, RomKey6 on API 23 returns false.
        if (RomDetector.isRomKey1()) {
            return true;
        } else if (RomDetector.isRomKey6()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否需要【后台管理】权限
     */
    public static boolean isLaunchPermissionSupported() {
        // On a RomKey4 ROM, every model except one named model needs it, and a null model counts
        // as needing it. On a RomKey2 ROM it is always needed.
        if (RomDetector.isRomKey4()) {
            String modelName = Build.MODEL;
            if (modelName == null) {
                return true;
            }
            if (modelName.equals(StringDecoder.decode(""))) {
                return false;
            }

            return true;
        } else if (RomDetector.isRomKey2()) {
            return true;
        }
        return false;
    }

    /**
     * 是否需要【锁屏】权限（部分机型不需要）
     */
    public static boolean isModelSupported() {
        // On a RomKey6 ROM, any of the fifteen listed models is exempt, and every other model,
        // including a null one, needs it. A RomKey1 ROM always needs it, and all other ROMs do
        // not.
        if (RomDetector.isRomKey6()) {
            String modelName = Build.MODEL;
            if (modelName == null) {
                return true;
            }
            if (modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))
                    || modelName.equals(StringDecoder.decode(""))) {
                return false;
            }
            return true;
        } else if (RomDetector.isRomKey1()) {
            return true;
        }
        return false;
    }

    /**
     * 检测是否需要申请此权限
     */
    public static boolean isSpecialPermissionNeeded(int permissionType) {
        // True only on a RomKey6 ROM that is not exempt and runs API 23 or lower, and only for
        // types 100, 32, 3 and 1; for example, on API 24 the result is always false.
        if (RomDetector.isRomKey6()) {
            if (RomExemptionChecker.isExemptFromSpecialPermission()) {
                return false;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                return false;
            }
            switch (permissionType) {
                case 100:
                case 32:
                case 3:
                case 1:
                    return true;
            }
        }
        return false;
    }

    /**
     * 检测权限是否开启
     */
    public static Map<Integer, Boolean> checkPermissionStatus(Context context) {
        // Keys are permission ids, so two selected entries with the same id collapse into one.
        // Mode 2 is passed to PermissionStateChecker for every check.
        Map<Integer, Boolean> permissionMap = new HashMap<>();
        for (AutoPermission permission : selectedPermissions) {
            permissionMap.put(permission.getPermissionId(),
                    PermissionStateChecker.checkPermission(context, permission.getPermissionId(), 2) == PermissionStateChecker.GRANTED);
        }
        return permissionMap;
    }

    /**
     * 检测单个权限
     */
    public static boolean isPermissionGranted(String permission, Context context) {
        PermissionChecker.checkSelfPermission(context, permission);
        // Runtime permissions are granted at install below API 23, so those devices always report
        // true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Draws from RomPermissionManager's map in the fixed order 1, 31, 32, 100, 3, 2, and skips any
     * type the map lacks. Unlike buildDefaultPermissions, type 3 here depends on
     * isLaunchPermissionSupported and type 2 on isNotificationSupported.
     */
    public static ArrayList<AutoPermission> getActivePermissions() {
        ArrayList<AutoPermission> enableList = new ArrayList<>();
        Map<Integer, AutoPermission> permissionMap = RomPermissionManager.getInstance().getPermissionMap();
        if (permissionMap.containsKey(1)) {
            enableList.add(permissionMap.get(1));
        }
        if (permissionMap.containsKey(31)) {
            enableList.add(permissionMap.get(31));
        }
        if (RomPermissionHelper.isModelSupported()) {
            if (permissionMap.containsKey(32)) {
                enableList.add(permissionMap.get(32));
            }
        }
        if (RomPermissionHelper.isBackgroundJumpSupported()) {
            if (permissionMap.containsKey(100)) {
                enableList.add(permissionMap.get(100));
            }
        }
        if (RomPermissionHelper.isLaunchPermissionSupported()) {
            if (permissionMap.containsKey(3)) {
                enableList.add(permissionMap.get(3));
            }
        }
        if (RomPermissionHelper.isNotificationSupported()) {
            if (permissionMap.containsKey(2)) {
                enableList.add(permissionMap.get(2));
            }
        }
        return enableList;
    }

    /**
     * 获取所有的权限，包括开启了和没有开启的
     */
    public static ArrayList<AutoPermission> buildDefaultPermissions() {
        // Builds fresh AutoPermission objects rather than taking them from the manager's map.
        // Types 1, 31 and 2 are always added.
        ArrayList<AutoPermission> permissions = new ArrayList<>();

        AutoPermission permission = buildPermission(1);
        permissions.add(permission);

        permission = buildPermission(31);
        permissions.add(permission);

        if (RomPermissionHelper.isModelSupported()) {
            permission = buildPermission(32);
            permissions.add(permission);
        }

        if (RomPermissionHelper.isBackgroundJumpSupported()) {
            permission = buildPermission(100);
            permissions.add(permission);
        }

        // Type 3 is left out only on a RomKey4 ROM whose model is excluded; any other ROM always
        // gets it, even where isLaunchPermissionSupported would return false.
        if (RomDetector.isRomKey4() && RomPermissionHelper.isLaunchPermissionSupported() || !RomDetector.isRomKey4()) {
            permission = buildPermission(3);
            permissions.add(permission);
        }

        permission = buildPermission(2);
        permissions.add(permission);

        return permissions;
    }

    public static void loadPermissionState(Context context) {

        PermissionDataLoader.load(context, config -> {
            Map<String, List<Integer>> requireJumpPermissionMap = new HashMap<>();
            // An empty map is passed in and the returned map is used, so an empty result selects
            // the fallback branch below.
            requireJumpPermissionMap = config.getRequirePermissions(requireJumpPermissionMap);
            if (!requireJumpPermissionMap.isEmpty()) {
                // Both lists are cleared in place, so any references callers hold from the getters
                // see the new contents.
                selectedPermissions.clear();
                pendingPermissions.clear();
                StringBuilder sb = new StringBuilder();
                Map<Integer, AutoPermission> permissionMap = RomPermissionManager.getInstance().getPermissionMap();
                // In guide mode, selected takes the types under the first key that exist in the
                // manager's map; types missing from the map are skipped.
                if (RomPermissionManager.getInstance().isNeedGuide()) {
                    for (Integer permissionType : requireJumpPermissionMap.get(StringDecoder.decode(""))) {
                        if (permissionMap.containsKey(permissionType)) {
                            AutoPermission permission = permissionMap.get(permissionType);
                            sb.append(permission.getTitle()).append(" ");
                            selectedPermissions.add(permission);
                        }
                    }

                    String jumpedPermissions = StringDecoder.decode("") + sb.toString();
                }

                sb = new StringBuilder();
                for (Integer permissionType : requireJumpPermissionMap.get(StringDecoder.decode(""))) {
                    if (permissionMap.containsKey(permissionType)) {
                        AutoPermission permission = permissionMap.get(permissionType);
                        pendingPermissions.add(permission);
                        // Outside guide mode, selected ends up equal to pending.
                        if (!RomPermissionManager.getInstance().isNeedGuide()) {
                            selectedPermissions.add(permission);
                        }
                        sb.append(permission.getTitle()).append(" ");
                    }
                }
                String requiredPermissions = StringDecoder.decode("") + sb.toString();
            } else {
                // This branch assigns new list objects, so lists obtained earlier from the getters
                // no longer reflect the helper's state.
                if (RomPermissionManager.getInstance().isNeedGuide()) {
                    selectedPermissions = getActivePermissions();
                }else{
                    selectedPermissions = buildDefaultPermissions();
                }
                pendingPermissions = buildDefaultPermissions();
            }
            // The manager is initialised with pending in both branches, and only after the lists
            // are final.
            RomPermissionManager.getInstance().init(context, pendingPermissions);
            initialized = true;
        });
    }

    /**
     * A type outside the six handled cases gets an AutoPermission with only its id, with no title
     * and no icon.
     */
    public static AutoPermission buildPermission(int permissionType) {
        AutoPermission permission = new AutoPermission(permissionType);
        switch (permissionType) {
            case 1: {
                //漂浮窗选项
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_float);
            }
            break;
            case 2: {
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_notification);
            }
            break;
            case 31: {
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_audio);
            }
            break;
            case 32: {
                //锁屏显示
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_lockscreen);
            }
            break;
            case 3: {
                //后台管理
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_launch);
            }
            break;
            case 100: {
                //后台弹出界面
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
            }
            break;
        }
        return permission;
    }

    /**
     * Returns the live static list itself, not a copy, so changes by callers affect the helper.
     */
    public static ArrayList<AutoPermission> getPendingPermissions() {
        return pendingPermissions;
    }

    public static ArrayList<AutoPermission> getSelectedPermissions() {
        return selectedPermissions;
    }
}
