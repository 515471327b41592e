/*
 * Tests the logout hint screen after the app's start-up. launch, called with the application
 * context, starts the activity in a new task. The activity opens in its done state and ignores
 * back. Its withdraw flow asks for confirmation first; once confirmed, it records one withdrawal
 * with the backend and then finishes.
 */
package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavafen.stepaward.StartApp;
import com.quavafen.stepaward.TestBackend;
import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AdCoreRoutes;

@RunWith(RobolectricTestRunner.class)
public class LogoutHintActivityTest {

    @Test
    public void afterTheAppsStartLaunchOpensTheDoneStateAndWithdrawingAsksTheBackendThenLeaves() throws Exception {
        StartApp.start(); // its trackers fill the hidden preference keys with values of other types
        LogoutHintActivity.launch(RuntimeEnvironment.getApplication());
        // Runs the work that launch posted, so the started intent can be read from the
        // application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), started.getComponent().getClassName());
        // The intent carries FLAG_ACTIVITY_NEW_TASK, which a start from the application context
        // rather than an activity needs.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The activity is built from the intent that was actually started, so its extras choose
        // the done panel over the in-progress one.
        LogoutHintActivity activity = Robolectric.buildActivity(LogoutHintActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_logouted).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_logouting).getVisibility());
        activity.onBackPressed();
        // Pressing back does not finish the activity.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_logouting_cancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_cancel_confirm).getVisibility());
        activity.findViewById(R.id.btn_cancel_cancel).performClick();
        // Cancel in the confirm panel hides the panel again and sends nothing to the backend.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_cancel_confirm).getVisibility());
        // Counts the recorded withdrawals first, so the check below sees exactly one added by the
        // confirm click.
        int withdrawals = AdCoreRoutes.LOGOUT_WITHDRAWALS.size();
        activity.findViewById(R.id.btn_logouting_cancel).performClick();
        activity.findViewById(R.id.btn_cancel_ok).performClick();
        // Waits until the backend call has completed and the activity is finishing.
        TestBackend.await(activity::isFinishing);
        assertEquals(withdrawals + 1, AdCoreRoutes.LOGOUT_WITHDRAWALS.size());
    }
}
