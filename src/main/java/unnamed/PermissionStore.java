/*
 * Wraps one outcome so that a consumer handles both branches with one call.
 */
package unnamed;

/**
 * 请求结果：成功时的值，或失败
 */
public class PermissionStore<T> {

    private final T value;
    private final boolean success;

    private PermissionStore(T value, boolean success) {
        this.value = value;
        this.success = success;
    }

    public static <T> PermissionStore<T> success(T value) {
        return new PermissionStore<>(value, true);
    }

    public static <T> PermissionStore<T> failure() {
        return new PermissionStore<>(null, false);
    }

    /**
     * Exactly one of the two callbacks runs; a failure carries null, which onSuccess never
     * receives.
     */
    public void handle(ResultCallback<T> onSuccess, Runnable onError) {
        if (success) {
            onSuccess.accept(value);
        } else {
            onError.run();
        }
    }
}
