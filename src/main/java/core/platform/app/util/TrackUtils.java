/*
 * Writes each tracking call to the debug log under the TrackUtils tag: an event name, a page
 * number or a view id. No other work is done.
 */
package core.platform.app.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** Usage tracking: a plain stand-in for the analytics service, which logs each event. */
public final class TrackUtils {

    private TrackUtils() {
    }

    public static void onEvent(Context context, String eventName) {
        Log.d("TrackUtils", eventName);
    }

    public static void tagPage(int page) {
        Log.d("TrackUtils", "page " + page);
    }

    public static void bindView(View view) {
        Log.d("TrackUtils", "view " + view.getId());
    }
}
