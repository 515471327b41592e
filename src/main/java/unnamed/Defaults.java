/*
 * Holds a shared empty-string value, EMPTY, for use across the package.
 */
package unnamed;

public class Defaults {

  public static String EMPTY = "";

}
