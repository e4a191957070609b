/*
 * Parses JSON into a given class with one shared Gson instance. Null or bad input gives null, or
 * an empty list for arrays.
 */
package core.platform.app.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** JSON through Gson; text that does not parse gives null. */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T parse(String json, Class<T> type) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return parse(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T[]> type) {
        T[] array = parse(json, type);
        // Copies into an ArrayList so the caller can add or remove items, which the fixed-size
        // Arrays.asList view would not allow. Null or bad input gives an empty list, e.g. "[1,2]"
        // with Integer[].class gives [1, 2].
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
