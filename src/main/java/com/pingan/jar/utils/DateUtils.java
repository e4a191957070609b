/*
 * Reformats date text, reading either epoch milliseconds or one fixed pattern.
 */
package com.pingan.jar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text in other patterns. */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Formats a date given as epoch milliseconds or as "yyyy-MM-dd HH:mm:ss"; text that is neither
     * comes back as it is.
     */
    public static String format(String date, String pattern) {
        Date value;
        // Only plain digits count as milliseconds, so a sign or spaces send the text to the
        // pattern parse instead. Both formatters use the device time zone.
        if (date.matches("\\d+")) {
            value = new Date(Long.parseLong(date));
        } else {
            try {
                value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
            } catch (ParseException e) {
                return date;
            }
        }
        return new SimpleDateFormat(pattern, Locale.US).format(value);
    }
}
