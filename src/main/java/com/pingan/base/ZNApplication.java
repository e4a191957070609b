/*
 * Keeps one process-wide context for the module. BaseActivity.onCreate sets it from the first
 * screen created, and getInstance returns null until that happens.
 */
package com.pingan.base;

import android.content.Context;
import android.content.ContextWrapper;

/** The module's process-wide context, taken from the first screen of the module that starts. */
public final class ZNApplication extends ContextWrapper {

    /**
     * Null until the first init call.
     */
    private static ZNApplication instance;

    private ZNApplication(Context base) {
        super(base);
    }

    /** Keeps the application context of the given one; later calls change nothing. */
    public static synchronized void init(Context context) {
        // Only the first call takes effect, and synchronized makes two racing first calls create
        // just one instance. The application context is kept, not the activity, so no screen is
        // held.
        if (instance == null) {
            instance = new ZNApplication(context.getApplicationContext());
        }
    }

    public static ZNApplication getInstance() {
        return instance;
    }
}
