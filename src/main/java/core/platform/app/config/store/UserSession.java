/*
 * Keeps the login under "session." keys in PrefStore's file. Per-user preferences live under keys
 * that embed the current user id, so they change with the signed-in user. isLogin requires both a
 * user id and an access token to be non-empty.
 */
package core.platform.app.config.store;

import android.content.SharedPreferences;

/** The signed-in user: id and tokens, and the user's own preferences (V4Uxxx keys). */
public final class UserSession {

    private static final String READ_FLAG = "readFlag";

    private UserSession() {
    }

    public static void login(String userId, String accessToken, String authToken) {
        PrefStore.prefs().edit().putString("session.userId", userId).putString("session.accessToken", accessToken)
                .putString("session.authToken", authToken).apply();
    }

    public static String getUserId() {
        return PrefStore.prefs().getString("session.userId", "");
    }

    public static String getAccessToken() {
        return PrefStore.prefs().getString("session.accessToken", "");
    }

    public static String getAuthToken() {
        return PrefStore.prefs().getString("session.authToken", "");
    }

    public static boolean isLogin() {
        // The getters give an empty string for a missing key, so empty counts as absent.
        return !getUserId().isEmpty() && !getAccessToken().isEmpty();
    }

    private static String userKey(String key) {
        // e.g. user id 42 and key readFlag give "user.42.readFlag".
        return "user." + getUserId() + "." + key;
    }

    public static int getPreference(String key, int def) {
        return PrefStore.prefs().getInt(userKey(key), def);
    }

    public static boolean getPreferenceBool(String key, boolean def) {
        return PrefStore.prefs().getBoolean(userKey(key), def);
    }

    public static void setPreference(String key, boolean value) {
        PrefStore.prefs().edit().putBoolean(userKey(key), value).apply();
    }

    /** Forgets that the user has read something since the lists were last refreshed. */
    public static void clearReadFlag() {
        SharedPreferences.Editor editor = PrefStore.prefs().edit();
        // The key is removed rather than set to false, so a later read returns whatever default
        // that caller passes.
        editor.remove(userKey(READ_FLAG)).apply();
    }
}
