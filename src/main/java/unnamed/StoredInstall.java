/*
 * A mutable bean holding a package name, a time, a payload string and a reported flag.
 */
package unnamed;

/** A downloaded package waiting to be reported as installed (kept as JSON). */
public class StoredInstall {
    private String packageName;
    private long timestamp;
    private String payload;
    /**
     * Starts false, and no method in this class sets it.
     */
    private boolean reported;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public boolean isReported() {
        return reported;
    }
}
