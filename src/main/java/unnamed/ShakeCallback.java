/*
 * Callback taking an int request id when a shake happens.
 */
package unnamed;

public interface ShakeCallback {
    void onShake(int requestId);
}
