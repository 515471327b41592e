package com.xm.ark.base.services;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块服务：各模块按接口注册实现，按接口取用
 */
public class ModuleService {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
