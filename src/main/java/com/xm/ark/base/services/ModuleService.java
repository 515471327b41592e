/*
 * getService returns the cached implementation, or loads the first one ServiceLoader finds with
 * the interface's class loader and caches it. With none registered, Class.cast(null) makes it
 * return null, and the lookup is tried again on the next call.
 */
package com.xm.ark.base.services;

import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's module services, each found by its interface (META-INF/services) and kept. */
public final class ModuleService {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            for (T found : ServiceLoader.load(type, type.getClassLoader())) {
                service = found;
                SERVICES.put(type, found);
                break;
            }
        }
        return type.cast(service);
    }
}
