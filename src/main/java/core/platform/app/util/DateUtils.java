package core.platform.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts of the lists. */
public final class DateUtils {

    private DateUtils() {
    }

    /** A time in milliseconds as "yyyy-MM-dd". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
