/*
 * Reads the status bar height from the platform's own dimension resource.
 */
package com.pingan.jar.utils;

import android.content.Context;

/** The system status bar. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** The status bar height in pixels, 0 when the system does not tell it. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the resource was not found, hence the 0 fallback.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
