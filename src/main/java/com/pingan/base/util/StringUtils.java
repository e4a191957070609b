/*
 * Holds a null-tolerant emptiness check for strings; a string of only spaces counts as content
 * here.
 */
package com.pingan.base.util;

/** String checks. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
