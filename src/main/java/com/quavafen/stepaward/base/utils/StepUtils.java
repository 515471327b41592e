package com.quavafen.stepaward.base.utils;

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

    public static boolean isMultiUserMode() {
        return multiUserMode;
    }
}
