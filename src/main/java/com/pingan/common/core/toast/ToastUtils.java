/*
 * Shows a toast from either text or a string resource. duration is passed straight to Toast, so it
 * should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG. Calls must come from a thread with a Looper,
 * as Toast requires.
 */
package com.pingan.common.core.toast;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
