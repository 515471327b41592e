/*
 * Holds two public static, non-final keys that are decoded through StringDecoder when the class
 * loads.
 */
package com.test.rommatch.entity;

import com.xmiles.step_xmiles.StringDecoder;

public class StringKeys {

    public static String isFirstKey = StringDecoder.decode("");
    public static String secondKey = StringDecoder.decode("");
}
