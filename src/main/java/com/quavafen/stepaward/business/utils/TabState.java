/*
 * Plain static fields shared across the app with no locking; writers set them directly.
 */
package com.quavafen.stepaward.business.utils;

/** What the main screen's tabs show now: which tab is in front and the user's coins. */
public final class TabState {
    public static boolean signTabVisible;
    public static boolean homeTabVisible;
    public static int coinBalance;

    private TabState() {
    }
}
