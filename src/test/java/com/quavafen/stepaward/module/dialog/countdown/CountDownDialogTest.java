/*
 * Drives CountDownDialog on a plain Activity with the main looper's fake clock. `show` builds and
 * shows the dialog with a listener that records each callback in `calls`. The tests advance time
 * with `idleFor` to check three things: the countdown steps once per second, OK confirms but
 * leaves the dialog open, and the dialog is dismissed when time runs out or when close is pressed.
 */
package com.quavafen.stepaward.module.dialog.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountDownDialogTest {
    /**
     * Callback names in call order; JUnit makes a new instance per test, so each test starts
     * empty.
     */
    private final List<String> calls = new ArrayList<>();

    private CountDownDialog show(long millis) throws Exception {
        TestBackend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownDialog dialog = new CountDownDialog(activity, millis, new CountDownDialog.CountDownListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }
        });
        dialog.show();
        // Runs work posted while showing, so the first number is on screen before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The pad and the separator are hidden strings (CountDownDialog.java:122-124), so 0:02 shows as "02". */
    @Test
    public void countsDownEachSecondOkConfirmsAndTheEndDismisses() throws Exception {
        CountDownDialog dialog = show(3000);
        TextView number = dialog.findViewById(R.id.countdown_num);
        // The first number is read rather than fixed, so the check relies only on one-second
        // steps. For example, if it shows 3, one second later it must show "02".
        int first = Integer.parseInt(number.getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
        // OK fires onConfirm without closing; the dialog stays until its time runs out.
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0" + (first - 1), number.getText().toString());
        // Two more seconds reach the 3000 ms end, which dismisses the dialog and adds "dismiss"
        // after the earlier "confirm".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm", "dismiss"), calls);
    }

    @Test
    public void closeDismisses() throws Exception {
        // A 60 s countdown cannot end during the test, so the only dismiss recorded comes from the
        // close button.
        CountDownDialog dialog = show(60_000);
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("dismiss"), calls);
    }
}
