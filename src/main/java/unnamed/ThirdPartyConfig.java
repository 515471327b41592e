/*
 * An immutable holder of three strings for the Bugly and Umeng SDKs, set once in the constructor
 * and read back through getters; no value is checked, so nulls pass through.
 */
package unnamed;

/** The crash-report and analytics SDKs' ids and keys. */
public class ThirdPartyConfig {
    private final String buglyAppId;
    private final String umengAppKey;
    private final String umengPushSecret;

    public ThirdPartyConfig(String buglyAppId, String umengAppKey, String umengPushSecret) {
        this.buglyAppId = buglyAppId;
        this.umengAppKey = umengAppKey;
        this.umengPushSecret = umengPushSecret;
    }

    public String getBuglyAppId() {
        return buglyAppId;
    }

    public String getUmengAppKey() {
        return umengAppKey;
    }

    public String getUmengPushSecret() {
        return umengPushSecret;
    }
}
