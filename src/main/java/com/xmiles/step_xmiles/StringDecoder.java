/*
 * A private constructor leaves only the two static methods; a null argument comes back as null
 * from either.
 */
package com.xmiles.step_xmiles;

/**
 * The app's hidden-string decoder. The encoded texts are not part of this tree, so this
 * decodes nothing: each call returns its argument as it is.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}
