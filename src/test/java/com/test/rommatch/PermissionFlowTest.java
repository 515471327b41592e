/*
 * Robolectric tests that walk the rommatch permission flow. PermissionListActivity receives
 * AutoPermission objects built from ids and shows its intro fragment. On the start click it opens
 * each permission's settings page, and on return it asks whether the permission was turned on.
 * Once all are on it finishes with RESULT_OK. A second test leaves early and drives
 * PermissionRetainDialog's two buttons. prepare fixes the library's static state by reflection and
 * waits for the backend load; PermissionPartsTest reuses it.
 */
package com.test.rommatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.stepaward.TestBackend;
import com.test.rommatch.activity.PermissionHwGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.dialog.PermissionRetainDialog;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.RomPermissionHelper;
import com.test.rommatch.util.RomPermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    Application app;

    /**
     * RomDetector's property read stops at its hidden command (RomDetector.java:93), so the tests start
     * from a detection already made: a device of no known ROM. The library keeps the first context it got.
     */
    static void prepare(Application app) throws Exception {
        set(RomDetector.class, "cachedRom", "GENERIC");
        set(RomDetector.class, "cachedValue", "");
        set(RomPermissionManager.class, "context", null);
        // The intro is shown first; the retain test shows this flag turning false once the list
        // has been reopened.
        PermissionListActivity.shouldShowGuide = true;
        TestBackend.start();
        // The load stores a context on the manager asynchronously. Clearing that context above
        // makes the await wait for this load instead of passing on a context left by an earlier
        // test.
        RomPermissionHelper.loadPermissionState(app);
        TestBackend.await(() -> RomPermissionManager.getInstance().getContext() != null);
    }

    /**
     * Sets a static field by reflection whatever its visibility. The null target means only static
     * fields can be set this way.
     */
    static void set(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prepare(app);
    }

    /**
     * Builds each id into an AutoPermission and passes the list as a parcelable extra; setup()
     * runs create, start, resume and visible.
     */
    private ActivityController<PermissionListActivity> startList(int... ids) {
        ArrayList<AutoPermission> list = new ArrayList<>();
        for (int id : ids) list.add(RomPermissionHelper.buildPermission(id));
        Intent intent = new Intent(app, PermissionListActivity.class)
                .putParcelableArrayListExtra(RomPermissionHelper.permissionListExtraKey, list);
        return Robolectric.buildActivity(PermissionListActivity.class, intent).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Comes back from the settings page and answers the question whether the permission was turned on. */
    private static void comeBackAndSayOn(ActivityController<?> controller) {
        // Pausing and resuming stands in for the return from the settings page. The resume brings
        // up the confirmation dialog, its positive button marks the permission as on, and idle()
        // runs the work it posts.
        controller.pause().resume();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Drains the queue of started activities, newest first. Each entry is named by its component
     * class or, for an implicit intent, by its action. Because the queue is drained, a later call
     * sees only activities started after this one.
     */
    private static List<String> startedClasses(Activity activity) {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void introThenEachPermissionIsOpenedConfirmedAndTheListFinishesWithItsResult() {
        ActivityController<PermissionListActivity> controller = startList(3, 100);
        PermissionListActivity activity = controller.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.permission_tips_container)
                instanceof PermissionTipsFragment);

        // The start button leaves the intro and opens the first permission in the list.
        activity.findViewById(R.id.start_permission_btn).performClick();
        idle();
        // the first permission's settings page, then the guide over it (latest first)
        assertEquals(Arrays.asList(PermissionHwGuideActivity.class.getName(), ""), startedClasses(activity));
        TextView progress = activity.findViewById(R.id.tv_progress);
        // of the pending 1, 31, 3, 2 all but 3 are on here (1 is always counted); hidden HTML pieces leave only colour and %
        assertEquals("#2D7CF675", progress.getText().toString());

        comeBackAndSayOn(controller);
        RecyclerView list = activity.findViewById(R.id.permission_list);
        ImageView state = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.permission_item_state);
        // After the first confirmation, row 0 shows the complete drawable and the progress text
        // reads 100.
        assertEquals(R.drawable.complete, shadowOf(state.getDrawable()).getCreatedFromResId());
        assertEquals("#2D7CF6100", progress.getText().toString());
        assertEquals(2, startedClasses(activity).size()); // the next permission is opened
        assertFalse(activity.isFinishing());

        comeBackAndSayOn(controller);
        // The second confirmation completes the list, so the activity finishes with RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void leavingEarlyShowsTheRetainDialogWhoseOpenReopensTheListAndGiveUpCloses() {
        ActivityController<PermissionListActivity> controller = startList(3);
        PermissionListActivity activity = controller.get();
        activity.findViewById(R.id.start_permission_btn).performClick();
        // Backing out while permissions are still pending adds a PermissionRetainDialog instead of
        // finishing; the loop finds it among the fragments.
        activity.onBackPressed();
        idle();
        PermissionRetainDialog retain = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionRetainDialog) retain = (PermissionRetainDialog) f;
        }
        assertFalse(activity.isFinishing());

        // The open button dismisses the dialog and starts the list again for result with request
        // code 100.
        retain.getDialog().findViewById(R.id.open).performClick();
        idle();
        assertFalse(retain.isAdded());
        ShadowActivity.IntentForResult reopen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, reopen.requestCode);
        assertEquals(PermissionListActivity.class.getName(), reopen.intent.getComponent().getClassName());
        // opened once and no accessibility service on: the reopened list skips the intro
        assertFalse(PermissionListActivity.shouldShowGuide);
        // the list extra and the flags share one hidden key, so the flags overwrite the list (RomPermissionHelper.java:96-98)
        assertNull(reopen.intent.getParcelableArrayListExtra(RomPermissionHelper.permissionListExtraKey));

        // The first dialog has been removed, so a new one is shown by hand to reach the give-up
        // button.
        PermissionRetainDialog second = new PermissionRetainDialog();
        second.show(activity.getSupportFragmentManager(), null);
        idle();
        // After give-up, the next back press finishes the list instead of showing the dialog
        // again.
        second.getDialog().findViewById(R.id.giveup).performClick();
        idle();
        assertFalse(second.isAdded());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
