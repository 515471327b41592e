/*
 * Consumer of one value; PermissionStore.handle passes it the success value.
 */
package unnamed;

public interface ResultCallback<T> {
    void accept(T t);
}
