package com.quavafen.stepaward.base.utils;

import unnamed.UserSession;

/** The step app's checks on the user and its settings. */
public final class StepUtils {
    private StepUtils() {
    }

    public static boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }
}
