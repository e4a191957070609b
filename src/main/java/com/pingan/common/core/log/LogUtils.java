/*
 * Wraps Android's Log at info, debug and error levels. String.valueOf turns a null message into
 * the text "null" instead of passing null on.
 */
package com.pingan.common.core.log;

import android.util.Log;

/** Debug log of the module. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
