/*
 * Robolectric tests of the rommatch library's pieces, one at a time: RomPermissionHelper's
 * permission lists and launch, the list adapter, PermissionAccessDialog, PrefsStore, DeviceInfo,
 * AutoPermission's parcel form and GuideToastManager's messages. The last test covers the steps
 * that hidden strings stop with an exception. Each test starts from PermissionFlowTest.prepare, so
 * the ROM is already GENERIC and the backend has loaded the permission state. Static fields
 * changed by reflection are set back where a later step depends on them.
 */
package com.test.rommatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavafen.stepaward.TestBackend;
import com.test.rommatch.activity.PermissionHwGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.dialog.PermissionAccessDialog;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.DeviceInfo;
import com.test.rommatch.util.GuideToastManager;
import com.test.rommatch.util.PrefsStore;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionHelper;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.view.ClickView;
import com.test.rommatch.view.GuideToastView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionPartsTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PermissionFlowTest.prepare(app);
    }

    /**
     * Keeps list order, so the assertions check order as well as membership.
     */
    private static List<Integer> ids(List<AutoPermission> permissions) {
        List<Integer> ids = new ArrayList<>();
        for (AutoPermission p : permissions) ids.add(p.getPermissionId());
        return ids;
    }

    /**
     * Advances the main looper's clock by the given time and runs what falls due; idleFor(0) runs
     * only what is already due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void romPermissionHelperComputesThePermissionsForTheRomAndStartsTheListForResult() throws Exception {
        // For the GENERIC ROM the pending ids come in the order 1, 31, 3, 2, so index 2 holds id
        // 3, which carries the launch icon.
        List<AutoPermission> pending = RomPermissionHelper.getPendingPermissions();
        assertEquals(Arrays.asList(1, 31, 3, 2), ids(pending));
        assertEquals(R.mipmap.ic_permission_list_launch, pending.get(2).getIconRes());
        // The manager's map holds the very instances the helper returned, keyed by permission id.
        assertSame(pending.get(0), RomPermissionManager.getInstance().getPermissionMap().get(1));
        // the settings pages come from the backend replacement
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                RomPermissionManager.getInstance().getPermissionIntent(1).getAction());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openSettings starts PermissionListActivity for result with the request code it is given,
        // here 10.
        RomPermissionManager.getInstance().openSettings(host, 10, false);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        assertEquals(PermissionListActivity.class.getName(), started.intent.getComponent().getClassName());

        // all ROM names are hidden and so equal: a ROM matching one matches all, and every optional permission comes in
        PermissionFlowTest.set(RomDetector.class, "cachedRom", "");
        // Against the default list for GENERIC, ids 32 and 100 now come in after 31 and before 3
        // and 2.
        assertEquals(Arrays.asList(1, 31, 32, 100, 3, 2), ids(RomPermissionHelper.buildDefaultPermissions()));
    }

    @Test
    public void listAdapterBindsIconTitleAndState() {
        // Grant state 1 shows the complete drawable, while the freshly built permission 100 shows
        // the caution drawable.
        AutoPermission on = RomPermissionHelper.buildPermission(3);
        on.setTitle("Launch");
        on.setGrantState(1);
        PermissionListAdapter adapter = new PermissionListAdapter(Arrays.asList(on, RomPermissionHelper.buildPermission(100)), false);
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(R.mipmap.ic_permission_list_launch, imageRes(holder, R.id.permission_item_layout_icon));
        assertEquals("Launch", ((TextView) holder.itemView.findViewById(R.id.permission_item_layout_title)).getText().toString());
        assertEquals(R.drawable.complete, imageRes(holder, R.id.permission_item_state));
        // With two rows, row 0's bottom line is hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.permission_item_bottom_line).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(R.mipmap.ic_permission_list_background_jump, imageRes(holder, R.id.permission_item_layout_icon));
        assertEquals(R.drawable.repair_caution, imageRes(holder, R.id.permission_item_state));
    }

    /**
     * Reads the resource id a drawable was created from, through Robolectric's drawable shadow.
     */
    private static int imageRes(BaseViewHolder holder, int id) {
        return shadowOf(((ImageView) holder.itemView.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void accessDialogStartTellsTheListenerAndClosesLaterCloseAtOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The listener is set statically, so it serves both dialogs below.
        PermissionAccessDialog.setActionListener(new PermissionAccessDialog.ActionListener() {
            @Override public void onClose() { calls.add("close"); }
            @Override public void onStart() { calls.add("start"); }
        });
        PermissionAccessDialog start = new PermissionAccessDialog();
        start.show(host.getSupportFragmentManager(), null);
        idleFor(0);
        // The start click informs the listener at once, but the dialog stays added until the
        // looper clock moves on; 600 ms is enough for it to be removed.
        start.getDialog().findViewById(R.id.start_permission_btn).performClick();
        assertTrue(start.isAdded());
        idleFor(600);
        assertFalse(start.isAdded());

        PermissionAccessDialog close = new PermissionAccessDialog();
        close.show(host.getSupportFragmentManager(), null);
        idleFor(0);
        // The close icon removes the dialog without any delay.
        close.getDialog().findViewById(R.id.close_iv).performClick();
        idleFor(0);
        assertFalse(close.isAdded());
        assertEquals(Arrays.asList("start", "close"), calls);
    }

    @Test
    public void prefsStoreCounts() {
        // Compared with the value read first, so the result does not depend on where the counter
        // starts.
        int before = PrefsStore.getCounter();
        PrefsStore.incrementCounter();
        PrefsStore.incrementCounter();
        assertEquals(before + 2, PrefsStore.getCounter());
    }

    @Test
    public void deviceInfoReportsTheDevice() {
        // Model and release come straight from Build.
        assertEquals(Build.MODEL, DeviceInfo.getModel());
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsRelease());
        assertEquals("", DeviceInfo.getScreenSize(app)); // its format is a hidden string (DeviceInfo.java:67)
    }

    @Test
    public void autoPermissionSurvivesAParcel() {
        AutoPermission permission = RomPermissionHelper.buildPermission(32);
        permission.setTitle("Lock");
        permission.setGrantState(1);
        Parcel parcel = Parcel.obtain();
        permission.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what was just written.
        parcel.setDataPosition(0);
        AutoPermission copy = AutoPermission.CREATOR.createFromParcel(parcel);
        assertEquals(32, copy.getPermissionId());
        assertEquals("Lock", copy.getTitle());
        // The copy keeps id 32's lockscreen icon, its title and its granted state.
        assertEquals(R.mipmap.ic_lockscreen, copy.getIconRes());
        assertTrue(copy.isGranted());
    }

    @Test
    public void aNewStickyGuideMessageReplacesTheOneStillScheduled() throws Exception {
        // Stopping first drops anything scheduled by earlier tests.
        GuideToastManager.stop();
        GuideToastManager.showStickyMessage("first");
        // The second call replaces the first scheduled message, so only "second" is shown.
        GuideToastManager.showStickyMessage("second");
        // Zeroing lastShowTime keeps the throttle from holding the toast back; it is zeroed again
        // afterwards so the next test starts unthrottled.
        PermissionFlowTest.set(GuideToastManager.class, "lastShowTime", 0L);
        idleFor(1600);
        View shown = ShadowToast.getLatestToast().getView();
        assertEquals("second", ((TextView) shown.findViewById(R.id.content)).getText().toString());
        PermissionFlowTest.set(GuideToastManager.class, "lastShowTime", 0L);
    }

    @Test
    public void hiddenStringsStopTheDetectorTheHuaweiGuideClickViewAndTheGuideToasts() throws Exception {
        // Color.parseColor of the hidden colour (ClickView.java:38)
        assertThrows(StringIndexOutOfBoundsException.class, () -> new ClickView(app));
        // the hidden span markers are found at 0, so the span runs from 1 to 0 (PermissionHwGuideActivity.java:169)
        assertThrows(IndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(PermissionHwGuideActivity.class).setup());
        // getSystemService of the hidden name is null (GuideToastManager.java:120-121)
        assertThrows(NullPointerException.class, () -> GuideToastManager.showSyncToast("x", Toast.LENGTH_SHORT));

        // the plain guide toast shows; its Huawei step stops at the hidden span markers (GuideToastView.java:115)
        GuideToastManager.scheduleAppNotice(true);
        // 1600 ms of looper time is enough for the scheduled notice to show.
        idleFor(1600);
        assertTrue(ShadowToast.getLatestToast().getView() instanceof GuideToastView);
        // This sticky message is what reaches the step that throws below once the looper runs.
        GuideToastManager.showStickyMessage("");
        PermissionFlowTest.set(GuideToastManager.class, "lastShowTime", 0L); // its throttle runs on the wall clock
        assertThrows(IndexOutOfBoundsException.class, () -> idleFor(1600));
        // the backend's lists for a brand are read under hidden keys, which find none (RomPermissionHelper.java:296)
        ShadowBuild.setBrand("HUAWEI");
        // The context is cleared again so that the await depends on this new load.
        PermissionFlowTest.set(RomPermissionManager.class, "context", null);
        RomPermissionHelper.loadPermissionState(app);
        assertThrows(NullPointerException.class,
                () -> TestBackend.await(() -> RomPermissionManager.getInstance().getContext() != null));
        // a fresh detection runs the hidden, empty property command (RomDetector.java:93)
        PermissionFlowTest.set(RomDetector.class, "cachedRom", null);
        // A null cachedRom forces a new detection on the next match.
        assertThrows(IllegalArgumentException.class, () -> RomDetector.matchesRom("X"));
    }
}
