/*
 * An untyped one-argument function: both its argument and its result are plain Object.
 */
package unnamed;

public interface SingleArgCallback {
    Object invoke(Object arg);
}
