/*
 * Identifies the device's ROM once and caches the result for the process. matchesRom reads several
 * system properties in a fixed order through readSystemProperty, then falls back to the build
 * display string and finally to the manufacturer. The first hit sets cachedRom to one of the
 * public keys and cachedValue to the matching text. The is* helpers and getRomValue all read
 * through this cache, so later queries run no commands.
 */
package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.xmiles.step_xmiles.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {
    public static final String romKey1 = StringDecoder.decode("");
    public static final String romKey2 = StringDecoder.decode("");
    public static final String romKey3 = StringDecoder.decode("");
    public static final String romKey4 = StringDecoder.decode("");
    public static final String romKey5 = StringDecoder.decode("");
    public static final String romKey6 = StringDecoder.decode("");
    public static final String romKey7 = StringDecoder.decode("");

    private static final String romKey8 = StringDecoder.decode("");
    private static final String romKey9 = StringDecoder.decode("");
    private static final String romKey10 = StringDecoder.decode("");
    private static final String romKey11 = StringDecoder.decode("");
    private static final String romKey12 = StringDecoder.decode("");

    /**
     * Null until the first detection; once set, detection is never repeated.
     */
    private static String cachedRom;
    private static String cachedValue;

    public static String getRomValue() {
        if (cachedValue == null) {
            // Called only to fill the cache; the result of matching against the empty argument is
            // discarded.
            matchesRom("");
        }
        return cachedValue;
    }

    public static boolean matchesRom(String s) {
        if (cachedRom != null) {
            return cachedRom.equals(s);
        }
        // Each branch assigns cachedValue and tests it in one step; the first non-empty property
        // wins, so this order sets precedence, and romKey12 is tried before romKey11.
        if (!TextUtils.isEmpty(cachedValue = readSystemProperty(romKey8))) {
            cachedRom = romKey1;
        } else if (!TextUtils.isEmpty(cachedValue = readSystemProperty(romKey9))) {
            cachedRom = romKey2;
        } else if (!TextUtils.isEmpty(cachedValue = readSystemProperty(romKey10))) {
            cachedRom = romKey4;
        } else if (!TextUtils.isEmpty(cachedValue = readSystemProperty(romKey12))) {
            cachedRom = romKey6;
        } else if (!TextUtils.isEmpty(cachedValue = readSystemProperty(romKey11))) {
            cachedRom = romKey5;
        } else if ((cachedValue = Build.DISPLAY).toUpperCase().contains(romKey3)) {
            cachedRom = romKey3;
        } else {
            cachedValue = StringDecoder.decode("");
            // With no match, the upper-cased manufacturer becomes the ROM name, so comparisons
            // against the public keys fail unless one equals it.
            cachedRom = Build.MANUFACTURER.toUpperCase();
        }
        return cachedRom.equals(s);
    }

    public static boolean isRomKey1() {
        return matchesRom(romKey1);
    }

    public static boolean isOreoOrLater() {
        // Needs both the stored ROM value to equal the decoded constant and API 26 or later.
        return StringDecoder.decode("").equals(getRomValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroidQOrLater() {
        return StringDecoder.decode("").equals(getRomValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isRomKey4() {
        return matchesRom(romKey4);
    }

    public static boolean isRomKey3() {
        return matchesRom(romKey3);
    }

    public static boolean isRomKey2() {
        return matchesRom(romKey2);
    }

    public static boolean isRomKey6() {
        return matchesRom(romKey6);
    }

    public static String readSystemProperty(String key) {
        String propName = key;
        String line;
        BufferedReader input = null;
        try {
            // Runs a decoded command prefix with the property name appended as a separate process,
            // and keeps only the first line of its output.
            java.lang.Process p = Runtime.getRuntime().exec(StringDecoder.decode("") + propName);
            input = new BufferedReader
                    (new InputStreamReader(p.getInputStream()), 1024);
            // readLine returns null when the command prints nothing, and callers treat that like
            // empty through TextUtils.isEmpty.
            line = input.readLine();
            input.close();
            p.destroy();
        } catch (IOException ex) {
            // The finally block still runs after this return and closes the reader if it was
            // opened.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }
}
