/*
 * Invisible bridge activity: the close tap on the notification starts it, and it cancels the step
 * notification and finishes within the same onCreate.
 */
package com.quavafen.stepaward.module.notify;

import android.app.Activity;
import android.os.Bundle;

/** The target of the notification's close tap: takes the step notification down and closes at once. */
public class NotifyTransplantActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StepNotificationManager.INSTANCE.cancelNotification(this);
        // No layout is set and finish follows straight away, so nothing is drawn.
        finish();
    }
}
