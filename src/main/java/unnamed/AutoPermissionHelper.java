/*
 * Walks the user through granting permission entries shown in a RecyclerView. handlePermissions
 * opens a settings page for one entry and remembers it as selectedPermission. On return,
 * checkAndPrompt rechecks that entry and, if it is still not granted, asks in a dialog whether the
 * user enabled it. Each answer is stored through setPermissionSwitch, reported as an event and
 * clears the selection. checkPermissionStates refreshes every entry and runs onFinish once none is
 * denied.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionStateChecker;
import com.imusic.ringshow.accessibilitysuper.util.PermissionPrefs;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.activity.PermissionHwGuideActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.EventTracker;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;
import java.util.Iterator;

public class AutoPermissionHelper {
    private RecyclerView.Adapter adapter;
    private Activity activity;
    private Fragment fragment;
    /**
     * Entry whose settings page was last opened. openPermissionPage and showPermissionGuide set
     * it, checkAndPrompt and the dialog handlers read it, and an answer in the dialog clears it.
     */
    private AutoPermission selectedPermission;
    private Runnable onFinish;

    /**
     * The activity is read once here, so the fragment should already be attached. It is later used
     * for the dialog and for the permission checks.
     */
    public AutoPermissionHelper(RecyclerView.Adapter adapter, Fragment fragment, Runnable onFinish) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.onFinish = onFinish;
        this.activity = fragment.getActivity();
    }

    /**
     * Only reached from checkAndPrompt after its null check, so selectedPermission is set when the
     * message is built from its setting name.
     */
    private void showConfirmDialog(ArrayList<AutoPermission> list, Runnable runnable) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        alertBuilder.setMessage("是否已开启【" + RomPermissionManager.getSettingName(selectedPermission.getPermissionId()) + "】权限？");
        alertBuilder.setPositiveButton("已经开启", (dialog, which) -> onConfirmClicked(list, runnable, dialog, which));
        alertBuilder.setNegativeButton("未开启", (dialog, which) -> onDenyClicked(dialog, which));
        alertBuilder.show();
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(ArrayList list, Runnable runnable, DialogInterface dialog, int which) {
        if (selectedPermission == null) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            return;
        }

        setPermissionSwitch(selectedPermission.getPermissionId(), true);
        if (selectedPermission.getPermissionId() == 1) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AutoPermission next = (AutoPermission) iterator.next();
                if (next.getPermissionId() == 1) {
                    next.setGrantState(1);
                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (selectedPermission.getPermissionId() == 3) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AutoPermission next = (AutoPermission) iterator.next();
                if (next.getPermissionId() == 3) {
                    next.setGrantState(1);
                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (selectedPermission.getPermissionId() == 31) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AutoPermission next = (AutoPermission) iterator.next();
                if (next.getPermissionId() == 31) {
                    next.setGrantState(1);
                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (selectedPermission.getPermissionId() == 32) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AutoPermission next = (AutoPermission) iterator.next();
                if (next.getPermissionId() == 32) {
                    next.setGrantState(1);
                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (selectedPermission.getPermissionId() == 100) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                AutoPermission next = (AutoPermission) iterator.next();
                if (next.getPermissionId() == 100) {
                    next.setGrantState(1);
                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // The reported flag reads selectedPermission's own state. It is true only when that object
        // is the list entry just updated or was already 1. The selection is cleared before
        // runnable runs, so a repeat click does nothing.
        EventTracker.trackTypedEvent(selectedPermission.getPermissionId(), selectedPermission.getGrantState() == 1);
        selectedPermission = null;
        runnable.run();

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private void onDenyClicked(DialogInterface dialog, int which) {
        if (selectedPermission == null) {
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            return;
        }

        setPermissionSwitch(selectedPermission.getPermissionId(), false);
        EventTracker.trackTypedEvent(selectedPermission.getPermissionId(), selectedPermission.getGrantState() == 1);
        selectedPermission = null;
        dialog.dismiss();

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Targets an explicit component in a vendor system-manager app and passes our package name. If
     * starting it throws, for example because the component does not exist, the generic settings
     * intent is opened instead.
     */
    private void openVendorSettings() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            intent.putExtra("packageName", RomPermissionManager.getInstance().getContext().getPackageName());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.startActivity(RomPermissionManager.getInstance().createSettingsIntent());
        }
    }

    /**
     * Maps an id to its preference key: 1 "float_window_permission", 3 "cm_permission_auto_start",
     * 100 "start_bg_activity", 31 "write_system_setting", 32 "screen_lock_display". Any other id
     * writes nothing.
     */
    public static void setPermissionSwitch(int permissionId, boolean enabled) {
        if (permissionId != 1) {
            if (permissionId != 3) {
                if (permissionId != 100) {
                    if (permissionId != 31) {
                        if (permissionId == 32) {
                            PermissionPrefs.getInstance(RomPermissionManager.getInstance().getContext()).putBoolean("screen_lock_display", enabled);
                        }
                    } else {
                        PermissionPrefs.getInstance(RomPermissionManager.getInstance().getContext()).putBoolean("write_system_setting", enabled);
                    }
                } else {
                    PermissionPrefs.getInstance(RomPermissionManager.getInstance().getContext()).putBoolean("start_bg_activity", enabled);
                }
            } else {
                PermissionPrefs.getInstance(RomPermissionManager.getInstance().getContext()).putBoolean("cm_permission_auto_start", enabled);
            }
        } else {
            PermissionPrefs.getInstance(RomPermissionManager.getInstance().getContext()).putBoolean("float_window_permission", enabled);
        }
    }

    /**
     * Returns false for a null or empty list. A single-entry list always opens through
     * showPermissionGuide, whatever its grant state. Longer lists open the first entry whose state
     * is not 1. For example, states [1, 3, 3] open the second entry and return true, while all 1
     * returns false.
     */
    public boolean handlePermissions(ArrayList<AutoPermission> permissions) {
        if (permissions == null) {
            return false;
        }

        boolean handled = false;
        // Only the first permission that still needs handling is opened
        for (AutoPermission autoPermission : permissions) {
            if (permissions.size() == 1) {
                showPermissionGuide(autoPermission);
            } else {
                if (autoPermission.getGrantState() == 1) {
                    continue;
                }
                openPermissionPage(autoPermission);
            }
            handled = true;
            break;
        }
        return handled;
    }

    /**
     * Each entry becomes 1 when granted and 3 otherwise, and the count of 3s is returned. onFinish
     * runs only when that count is zero, which includes an empty list. The adapter is refreshed in
     * every case.
     */
    public int checkPermissionStates(ArrayList<AutoPermission> permissions) {
        int deniedCount = 0;
        for (AutoPermission autoPermission : permissions) {
            if (PermissionStateChecker.checkPermission(this.activity, autoPermission.getPermissionId(), 1) == PermissionStateChecker.GRANTED) {
                autoPermission.setGrantState(1);
            } else {
                deniedCount++;
                autoPermission.setGrantState(3);
            }
        }

        if (deniedCount == 0) {
            this.onFinish.run();
        }

        this.adapter.notifyDataSetChanged();
        return deniedCount;
    }

    /**
     * Does nothing for an entry that is already 1. Intent choice runs in this order: the entry's
     * specific intent, then generic settings if starting it throws. When no intent exists, it uses
     * the vendor page if RomDetector.isRomKey2() is true and generic settings otherwise.
     * PermissionHwGuideActivity is started right after, on top of the opened page.
     */
    public void openPermissionPage(AutoPermission target) {
        RomPermissionManager.setEnabled(true);
        if (target.getGrantState() != 1) {
            this.selectedPermission = target;
            Intent intent = RomPermissionManager.getInstance().getPermissionIntent(target.getPermissionId());
            if (intent != null) {
                try {
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    fragment.startActivity(RomPermissionManager.getInstance().createSettingsIntent());
                }
            } else if (RomDetector.isRomKey2()) {
                openVendorSettings();
            } else {
                fragment.startActivity(
                        RomPermissionManager.getInstance().createSettingsIntent());
            }
            PermissionHwGuideActivity.start(fragment.getActivity());
        }
    }

    /**
     * Same flow as openPermissionPage but without the grant-state check, so even an already
     * granted entry is opened and selected.
     */
    public void showPermissionGuide(AutoPermission target) {
        RomPermissionManager.setEnabled(true);
        selectedPermission = target;
        Intent intent = RomPermissionManager.getInstance().getPermissionIntent(target.getPermissionId());
        if (intent != null) {
            try {
                fragment.startActivity(intent);
            } catch (Exception ignored) {
                fragment.startActivity(
                        RomPermissionManager.getInstance().createSettingsIntent());
            }
        } else if (RomDetector.isRomKey2()) {
            openVendorSettings();
        } else {
            fragment.startActivity(
                    RomPermissionManager.getInstance().createSettingsIntent());
        }
        PermissionHwGuideActivity.start(fragment.getActivity());
    }

    /**
     * Does nothing when no entry is selected. When the recheck reports granted, only the event is
     * sent and selectedPermission stays set, so a later call checks the same entry again.
     */
    public void checkAndPrompt(ArrayList<AutoPermission> permissions, Runnable runnable) {
        if (this.selectedPermission != null) {
            if (PermissionStateChecker.checkPermission(this.activity, this.selectedPermission.getPermissionId(), 2) == PermissionStateChecker.GRANTED) {
                EventTracker.trackTypedEvent(selectedPermission.getPermissionId(), this.selectedPermission.getGrantState() == 1);
            } else {
                showConfirmDialog(permissions, runnable);
            }
        }
    }
}
