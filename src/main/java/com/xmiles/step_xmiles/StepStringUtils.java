/*
 * Static-only; a null argument comes back as null.
 */
package com.xmiles.step_xmiles;

/** Hidden strings of the step module: decodes nothing, returns its argument as it is. */
public final class StepStringUtils {
    private StepStringUtils() {
    }

    public static String decode(String s) {
        return s;
    }
}
