package core.platform.app.module.classes.manager.util;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

/** Writes a class item's course into the user's study history. */
public final class StudyRecordHelper {

    private StudyRecordHelper() {
    }

    public static void saveRecord(String itemId, int type, String courseId, String userId, CourseVo courseVo) {
    }
}
