// Stand-in for the repackaged SmartRefreshLayout's density helper (written from its one caller).
package com.pingan.smartrefresh.layout.d;

import android.content.res.Resources;

/** Density conversion. */
public final class b_2 {

    private b_2() {
    }

    /** dp to whole pixels on the system's display. */
    public static int a(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
