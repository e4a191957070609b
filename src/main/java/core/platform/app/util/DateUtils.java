/*
 * Formats times for labels: epoch milliseconds as a day, and second counts as mm:ss or HH:mm:ss.
 */
package core.platform.app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates and play times as labels. */
public final class DateUtils {

    private DateUtils() {
    }

    /** A time in milliseconds as "yyyy-MM-dd". */
    public static String formatDate(long time) {
        // A new formatter on each call keeps calls from sharing a SimpleDateFormat, which is not
        // thread-safe. The device's default time zone decides the day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** Milliseconds as a day, yyyy-MM-dd. */
    public static String formatDate(Context context, long millis) {
        return formatDate(millis);
    }

    /** Seconds as mm:ss. */
    public static String formatTime(int seconds) {
        // Minutes are not capped at 59, e.g. 125 gives 02:05 and 4000 gives 66:40.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as mm:ss, or HH:mm:ss from an hour on. */
    public static String formatDuration(long seconds) {
        // Below an hour the result matches formatTime. From 3600 seconds on, hours are added, e.g.
        // 3725 gives 01:02:05.
        if (seconds < 3600) {
            return formatTime((int) seconds);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
