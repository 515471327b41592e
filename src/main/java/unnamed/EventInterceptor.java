/*
 * Filters statistics events before they are sent. Its other two callbacks receive silent events
 * and tracked keys.
 */
package unnamed;

/** Decides per statistics event whether it is sent (0) or dropped (any other code). */
public interface EventInterceptor {
    int checkIntercept(String key, String eventType, String value, boolean async, boolean fromProxy);

    void onSilentEvent(String key, String eventType, String extra);

    void trackKey(String k, String v, String type, int seg, String value);
}
