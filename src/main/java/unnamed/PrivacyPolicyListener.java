/*
 * A single hook with no arguments, so an implementation learns nothing about the consent beyond
 * the call itself.
 */
package unnamed;

/** Told by the ad SDK when the privacy policy has been agreed to. */
public interface PrivacyPolicyListener {
    void onPrivacyPolicyCallback();
}
