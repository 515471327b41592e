/*
 * Reports a new state, as an int, to the listener.
 */
package unnamed;

public interface FlushCallback {
    void onStateChanged(int state);
}
