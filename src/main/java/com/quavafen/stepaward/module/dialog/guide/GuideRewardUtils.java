/*
 * Keeps the finished flag in a volatile static, so it resets when the process restarts and every
 * thread sees the latest write.
 */
package com.quavafen.stepaward.module.dialog.guide;

/** Whether the user has finished the new-user reward guide. */
public final class GuideRewardUtils {
    private static volatile boolean finishGuide;

    private GuideRewardUtils() {
    }

    public static boolean isFinishGuide() {
        return finishGuide;
    }

    public static void setIsFinishGuide(boolean finish) {
        finishGuide = finish;
    }
}
