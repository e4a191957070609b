package core.platform.app.module.course.util;

import core.platform.app.config.store.OrgConfig;

/** The org's coin icon. */
public final class CoinIconHelper {

    private CoinIconHelper() {
    }

    /** The configured remote coin icon, "" when the org has none. */
    public static String getIconUrl() {
        return OrgConfig.getCoinIconUrl("");
    }
}
