/*
 * Defines the empty column character and builds character lists with it first.
 */
package com.xm.ark.support.views.ticker;

/** The character lists a {@link TickerView} rolls through. */
public class TickerUtils {
    /** The empty character: a column that shows nothing; every list holds it. */
    static final char EMPTY_CHAR = '\0';

    /** Digits and the marks of a US dollar amount. */
    public static char[] getDefaultListForUSCurrency() {
        // With EMPTY_CHAR at index 0, a column appearing from nothing rolls up through '0' first.
        return (EMPTY_CHAR + "0123456789.,$").toCharArray();
    }
}
