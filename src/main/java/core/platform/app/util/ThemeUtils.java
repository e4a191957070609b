package core.platform.app.util;

import android.graphics.Color;

/** The app's theme colour. */
public final class ThemeUtils {

    private static final int THEME_COLOR = Color.parseColor("#2D7CF6");

    private ThemeUtils() {
    }

    public static int getThemeColor() {
        return THEME_COLOR;
    }
}
