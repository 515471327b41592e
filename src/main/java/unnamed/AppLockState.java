/*
 * The flags are public and written directly, and volatile so the next getter call on any thread
 * sees a write. Both start false.
 */
package unnamed;

/** The app's lock (review) gate: while locked or blocked the main screen leaves out its reward parts. Off by default. */
public final class AppLockState {
    public static volatile boolean locked;
    public static volatile boolean blocked;

    private AppLockState() {
    }

    public static boolean isLocked() {
        return locked;
    }

    public static boolean isBlocked() {
        return blocked;
    }
}
