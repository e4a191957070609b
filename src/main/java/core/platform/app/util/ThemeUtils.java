/*
 * Reads the theme colour text from PrefStore, falling back to DEFAULT_THEME_COLOR when the key is
 * unset. getThemeColor turns it into a colour int.
 */
package core.platform.app.util;

import android.graphics.Color;

import core.platform.app.config.store.PrefStore;

/** The org's theme colour, kept as "#RRGGBB" under the "themeColor" preference. */
public final class ThemeUtils {

    public static final String DEFAULT_THEME_COLOR = "#FFB300";

    private ThemeUtils() {
    }

    public static String getThemeColorHex() {
        return PrefStore.getString("themeColor", DEFAULT_THEME_COLOR);
    }

    public static int getThemeColor() {
        // Color.parseColor throws IllegalArgumentException when the stored text is not a colour it
        // understands.
        return Color.parseColor(getThemeColorHex());
    }
}
