/*
 * Returns the default locale's language code, e.g. "en" or "zh", read anew on each call.
 */
package core.platform.app.util;

import java.util.Locale;

/** The language the app shows, as a code the servers take. */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    public static String getLang() {
        return Locale.getDefault().getLanguage();
    }
}
