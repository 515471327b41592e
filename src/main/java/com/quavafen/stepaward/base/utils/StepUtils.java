/*
 * Static checks the app can call anywhere. Login status comes from UserSession, the traffic reward
 * from a boolean resource, and multi-user mode from a volatile flag.
 */
package com.quavafen.stepaward.base.utils;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.R;

import unnamed.UserSession;

/** The step app's checks on the user and its settings. */
public final class StepUtils {
    /** Whether a login first asks if the phone's account is on several devices. Off unless set. */
    public static volatile boolean multiUserMode;

    private StepUtils() {
    }

    public static boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    /** Whether the traffic (mobile data) reward is on: the setting {@code step_traffic_enabled}. */
    public static boolean isTrafficEnabled() {
        // Utils.getApp needs Utils.init, which StepApplication.onCreate runs first; the value is
        // fixed by the build's resources.
        return Utils.getApp().getResources().getBoolean(R.bool.step_traffic_enabled);
    }

    public static boolean isMultiUserMode() {
        return multiUserMode;
    }
}
