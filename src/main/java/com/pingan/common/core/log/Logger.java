/*
 * Writes error-level messages to Android's log, printing a null message as "null".
 */
package com.pingan.common.core.log;

import android.util.Log;

/** Error log of the module. */
public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
