package core.platform.app.module.smartclass.util;

/** Finishes a smart-class event's resource. */
public final class EventHelper {

    private EventHelper() {
    }

    public static void finishEvent(long classId, long eventResId, long extra, Object callback) {
    }
}
