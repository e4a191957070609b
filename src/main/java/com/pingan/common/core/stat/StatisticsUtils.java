/*
 * Offers a report hook for module events and their parameters; its body is empty, so reports go
 * nowhere.
 */
package com.pingan.common.core.stat;

import java.util.Map;

/** Statistics reporting; this build sends no statistics. */
public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    public static void report(String module, String event, Map<String, String> params) {
    }
}
