/*
 * Sends the history write; only a successful answer marks the passed course as read.
 */
package core.platform.app.module.classes.manager.util;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import app.api.ApiCallback;
import app.api.ApiRequest;

/** Writes a class item's course into the user's study history. */
public final class StudyRecordHelper {

    private StudyRecordHelper() {
    }

    public static void saveRecord(String itemId, int type, String courseId, String userId, final CourseVo courseVo) {
        ApiRequest.writeCourseHistory(itemId, type, courseId, userId, new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                // Runs later in the callback, so courseVo must be non-null and changes after
                // saveRecord has returned.
                courseVo.setHasReaded(true);
            }
        });
    }
}
