/*
 * Two public volatile flags, false until set; the getters just read them, so any thread sees the
 * latest write.
 */
package unnamed;

/** Whether login is done on the device alone, without the backend. Off by default. */
public final class LocalLogin {
    public static volatile boolean enabled;
    public static volatile boolean required;

    private LocalLogin() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isRequired() {
        return required;
    }
}
