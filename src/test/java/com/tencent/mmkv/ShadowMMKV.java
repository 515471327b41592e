/* Host stand-in for MMKV's native store (its libmmkv.so runs only on Android): MMKV's Java code runs, its JNI calls keep values in memory. */
package com.tencent.mmkv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    /**
     * HANDLES maps each store id to the handle handed out for it, and STORES maps each handle to
     * that store's key-value map.
     */
    private static final Map<String, Long> HANDLES = new ConcurrentHashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new ConcurrentHashMap<>();

    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel) {
    }

    /**
     * synchronized together with computeIfAbsent, the same id always gets the same handle. New
     * handles count up from the map's size plus one: the first id gets 1, the second 2. No handle
     * is reused until reset.
     */
    @Implementation
    protected static synchronized long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        return HANDLES.computeIfAbsent(id, key -> {
            long handle = HANDLES.size() + 1L;
            STORES.put(handle, new ConcurrentHashMap<>());
            return handle;
        });
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default store is kept under an ordinary id, so it shares the same handle numbering.
        return getMMKVWithID("mmkv.default", mode, cryptKey, null);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // Always true, so every process-mode check passes.
        return true;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        // The handle must have come from getMMKVWithID; an unknown handle finds no map and fails
        // with NullPointerException.
        STORES.get(handle).put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return (String) STORES.get(handle).getOrDefault(key, defaultValue);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return (Boolean) STORES.get(handle).getOrDefault(key, defaultValue);
    }

    /**
     * Robolectric runs this resetter between tests, so handles and stored values do not carry
     * over.
     */
    @Resetter
    public static void reset() {
        HANDLES.clear();
        STORES.clear();
    }
}
