/*
 * Wraps one private preferences file for the SDK's settings. Every call looks up the file again
 * through SdkManager's mContext, so that context must be set before any read or write. Reads go
 * through getAll, so a key can be read back under a different type than the one it was written
 * with.
 */
package com.iflytek.aitrs.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.aitrs.sdk.manager.SdkManager;

/**
 * The SDK's stored settings, in the context the host handed to the SDK. A flag stored as an int
 * (1 = true) or as a boolean reads back under either type.
 */
public class SharePrefsUtils {

    private static final String FILE = "aitrs_sdk";

    /**
     * The application context is used, so the preferences do not hold on to the context the host
     * passed.
     */
    private static SharedPreferences prefs() {
        return SdkManager.getInstance().mContext.getApplicationContext()
                .getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putValue(String key, String value) {
        // apply writes in the background, but a read right after it already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void putValue(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getValue(String key, String defValue) {
        // Any stored type becomes text: an int 5 reads as "5", and a boolean true as "true".
        Object value = prefs().getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static int getValue(String key, int defValue) {
        Object value = prefs().getAll().get(key);
        // A stored boolean reads as 1 or 0.
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        // Any other type falls back to defValue; a stored string "1", for example, returns
        // defValue.
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public static boolean getValue(String key, boolean defValue) {
        Object value = prefs().getAll().get(key);
        // Only the int 1 reads as true; 0 or 2 read as false.
        if (value instanceof Integer) {
            return (Integer) value == 1;
        }
        return value instanceof Boolean ? (Boolean) value : defValue;
    }
}
