package com.pingan.common.core.stat;

/** Statistics reporting; this build sends no statistics. */
public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    public static void report() {
    }
}
