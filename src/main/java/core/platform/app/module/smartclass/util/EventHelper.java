/*
 * Tells the server that a class event's resource is finished and passes a successful answer on to
 * the caller.
 */
package core.platform.app.module.smartclass.util;

import app.api.ApiCallback;
import app.api.ApiRequest;

/** Finishes a smart-class event's resource. */
public final class EventHelper {

    private EventHelper() {
    }

    /** callback: an ApiCallback told of the answer, or null. */
    public static void finishEvent(long classId, long eventResId, long extra, final Object callback) {
        // callback is typed Object and is called only when it is an ApiCallback, so null or any
        // other object is ignored. Only onSuccess is forwarded.
        ApiRequest.finishClassResource(classId, eventResId, extra, new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                if (callback instanceof ApiCallback) {
                    ((ApiCallback) callback).onSuccess(data, code, msg);
                }
            }
        });
    }
}
