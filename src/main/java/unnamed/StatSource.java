/*
 * Supplies the name that StatBatcher writes into each batch's source field.
 */
package unnamed;

/** Where cached statistics come from; its name goes with each uploaded batch. */
public interface StatSource {
    String getName();
}
