/*
 * Sends the finish request for one activity step. Only a successful answer is passed on to the
 * caller.
 */
package core.platform.app.module.activity.util;

import app.api.ApiCallback;
import app.api.ApiRequest;

/** Reports a step of an activity (the object the user entered it by) as done. */
public final class ActivityReportHelper {

    private ActivityReportHelper() {
    }

    /** callback: an ApiCallback told of the answer, or null. */
    public static void report(String enterObjType, String enterObjId, String activityId, String extra,
                              boolean finished, final Object callback) {
        ApiRequest.finishActivity(enterObjType, enterObjId, activityId, extra, finished, new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                // instanceof is false for null, so a null callback, or one of any other type, gets
                // no answer.
                if (callback instanceof ApiCallback) {
                    ((ApiCallback) callback).onSuccess(data, code, msg);
                }
            }
        });
    }
}
