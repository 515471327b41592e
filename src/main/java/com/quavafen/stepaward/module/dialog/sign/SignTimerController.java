/*
 * A lazily created singleton holding one flag. getInstance is synchronized so two threads cannot
 * make two instances, and the context argument is not kept.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/** The sign-in timer's state: whether the sign (welfare) tab is in front. */
public final class SignTimerController {
    private static SignTimerController instance;
    private boolean signTabVisible;

    private SignTimerController() {
    }

    public static synchronized SignTimerController getInstance(Context context) {
        if (instance == null) {
            instance = new SignTimerController();
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        signTabVisible = visible;
    }
}
