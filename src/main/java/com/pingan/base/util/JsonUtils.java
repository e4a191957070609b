/*
 * Converts objects to JSON text and back with one shared Gson instance. fromJson takes a full
 * Type, so generic answers keep their type parameters.
 */
package com.pingan.base.util;

import com.google.gson.Gson;

/** JSON through Gson. */
public final class JsonUtils {

    /**
     * A single shared instance serves every call.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, java.lang.reflect.Type type) {
        return GSON.fromJson(json, type);
    }
}
