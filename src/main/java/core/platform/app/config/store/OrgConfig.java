/*
 * Static accessors over PrefStore's shared preferences, with keys prefixed "org.". Each setter
 * writes its fields in one editor batch, applied asynchronously. The string getters fall back to
 * an empty string, and the coin icon falls back to the caller's default. PrefStore.init must have
 * run first, or prefs() throws.
 */
package core.platform.app.config.store;

/** The user's organisation: ids, name, its coin and the share of a course that counts as read. */
public final class OrgConfig {

    private OrgConfig() {
    }

    public static void set(String orgId, String orgCode, String orgName) {
        PrefStore.prefs().edit().putString("org.id", orgId).putString("org.code", orgCode)
                .putString("org.name", orgName).apply();
    }

    public static void setCoin(String coinName, String coinIconUrl) {
        PrefStore.prefs().edit().putString("org.coinName", coinName).putString("org.coinIconUrl", coinIconUrl).apply();
    }

    public static String getOrgId() {
        return PrefStore.prefs().getString("org.id", "");
    }

    public static String getOrgCode() {
        return PrefStore.prefs().getString("org.code", "");
    }

    public static String getOrgName() {
        return PrefStore.prefs().getString("org.name", "");
    }

    public static String getCoinName() {
        return PrefStore.prefs().getString("org.coinName", "");
    }

    public static String getCoinIconUrl(String def) {
        return PrefStore.prefs().getString("org.coinIconUrl", def);
    }

    /**
     * Gives 100 when the key was never stored; nothing in this class writes it.
     */
    public static int getReadPercent() {
        return PrefStore.prefs().getInt("org.readPercent", 100);
    }
}
