// Stand-in for the repackaged SmartRefreshLayout's density helper (written from its one caller).
package com.pingan.smartrefresh.layout.util;

import android.content.res.Resources;

/** Density conversion. */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** dp to whole pixels on the system's display. */
    public static int dp2px(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
