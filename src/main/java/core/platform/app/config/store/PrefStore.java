/*
 * Holds one process-wide SharedPreferences file, opened by init. Other classes in this package
 * reach it through the package-private prefs(), which throws until init has run. The public
 * accessors read and write single keys, and each write is applied asynchronously.
 */
package core.platform.app.config.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The org's feature switches and labels (V4Mxxx keys), kept in shared preferences. The session
 * and org stores beside it keep theirs in the same file.
 */
public final class PrefStore {

    private static SharedPreferences prefs;

    private PrefStore() {
    }

    public static void init(Context context) {
        // Opened through the application context, so the static field does not hold on to the
        // caller's activity or service.
        prefs = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    static SharedPreferences prefs() {
        if (prefs == null) {
            throw new IllegalStateException("PrefStore.init was not called");
        }
        return prefs;
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
