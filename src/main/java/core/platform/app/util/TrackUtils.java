package core.platform.app.util;

import android.util.Log;
import android.view.View;

/** Page and view statistics, written to the log. */
public final class TrackUtils {

    private TrackUtils() {
    }

    public static void tagPage(int page) {
        Log.i("track", "page " + page);
    }

    public static void bindView(View view) {
        Log.i("track", "view " + view.getId());
    }
}
