/*
 * Posts every toast to the main looper, so callers on any thread can use it. init supplies the
 * application context; without it, the newest open SDK screen's context is used.
 */
package com.iflytek.aitrs.corelib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.iflytek.aitrs.corelib.common.AppManager;

/** Toasts from any thread: each is posted to the main thread. */
public class ToastMgr {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, 2000);
    }

    /** durationMs up to 2 s shows a short toast, longer ones a long toast. */
    public static void show(final String msg, final int durationMs) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read when the toast runs, so an init made after posting still counts; with no
                // init and no open screen the toast is dropped.
                Context context = sContext;
                if (context == null) {
                    Activity current = AppManager.getAppManager().currentActivity();
                    if (current == null) {
                        return;
                    }
                    context = current.getApplicationContext();
                }
                // Only the two platform lengths exist, so the exact milliseconds are not kept.
                Toast.makeText(context, msg, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
