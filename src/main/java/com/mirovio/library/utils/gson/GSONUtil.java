/*
 * Converts objects to and from JSON through one shared default Gson, which is thread-safe and
 * built once when the class loads.
 */
package com.mirovio.library.utils.gson;

import com.google.gson.Gson;

/**
 * Gson 的简便入口
 */
public final class GSONUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    private GSONUtil() {
    }
}
