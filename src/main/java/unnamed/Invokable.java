/*
 * A call with no parameters that returns an Object.
 */
package unnamed;

public interface Invokable {
    Object invoke();
}
