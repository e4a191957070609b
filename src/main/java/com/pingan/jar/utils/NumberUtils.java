/*
 * Rounds doubles to int; halves go up, so -85.5 gives -85.
 */
package com.pingan.jar.utils;

/** Number conversions. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** The nearest whole number, e.g. 85.5 gives 86. */
    public static int toInt(double value) {
        return (int) Math.round(value);
    }
}
