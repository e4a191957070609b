/*
 * Holds small text and time helpers: highlighting matches of a search term, and the current time
 * as milliseconds or as a compact timestamp.
 */
package com.iflytek.aitrs.sdk.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** text with every occurrence of keyword in the given colour. */
    public static CharSequence matcherSearchTitle(int color, String text, String keyword) {
        // A null text gives an empty span and is never searched.
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || keyword == null || keyword.isEmpty()) {
            return span;
        }
        // Matches are case-sensitive and do not overlap, because each search resumes after the end
        // of the last match. For example, text "aaaa" with keyword "aa" colours positions 0-2 and
        // 2-4, while "aaa" colours only 0-2.
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The time as yyyyMMddHHmmss. */
    public static String getTime(long time) {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
        // default time zone applies, and the result always has 14 digits.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(time));
    }
}
