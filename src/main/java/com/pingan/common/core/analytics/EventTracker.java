/*
 * Collects an event's module, name and key-value pairs through a chain of put calls, then writes
 * them all as one debug log line when send is called.
 */
package com.pingan.common.core.analytics;

import com.pingan.common.core.log.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds one analytics event; this build sends no analytics, so send only logs it. */
public final class EventTracker {

    private final String module;

    private final String event;

    /**
     * Keeps insertion order, so values are logged in the order they were put. A repeated key
     * replaces the earlier value but keeps its first place.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    private EventTracker(String module, String event) {
        this.module = module;
        this.event = event;
    }

    public static EventTracker create(String module, String event) {
        return new EventTracker(module, event);
    }

    public EventTracker put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public void send(String point) {
        // The log line starts with point, then module/event, then the map printed as {key=value,
        // ...}.
        LogUtils.d("EventTracker", point + " " + module + "/" + event + " " + values);
    }
}
