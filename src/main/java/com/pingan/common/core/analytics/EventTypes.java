/*
 * Offers page-view and click hooks whose bodies are empty, so calling them has no effect.
 */
package com.pingan.common.core.analytics;

/** Analytics event kinds; this build sends no analytics, so they record nothing. */
public final class EventTypes {

    private EventTypes() {
    }

    public static void pageView() {
    }

    public static void click() {
    }
}
