package core.platform.app.util;

import android.content.Context;
import android.util.Log;

/** Usage tracking: a plain stand-in for the analytics service, which logs each event. */
public final class TrackUtils {

    private TrackUtils() {
    }

    public static void onEvent(Context context, String eventName) {
        Log.d("TrackUtils", eventName);
    }
}
