/*
 * The package name and timestamp are final; the extra field is public and mutable.
 */
package unnamed;

/** An app download started from an ad: its package, when, and the ad's statistics bean. */
public class InstallEvent {
    private final String packageName;
    private final long timestamp;
    /**
     * Public and not final, so the attached bean can be replaced after construction, and its type
     * is never checked.
     */
    public Object extra;

    public InstallEvent(String packageName, long timestamp, Object extra) {
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.extra = extra;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
