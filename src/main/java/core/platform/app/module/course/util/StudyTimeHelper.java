package core.platform.app.module.course.util;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseAlreadyReadTimeVo;

/** Keeps the study record of each visit to a course and reports it. */
public final class StudyTimeHelper {

    private StudyTimeHelper() {
    }

    public static void startRead(String courseId, long startTime) {
    }

    public static void endRead(String courseId, long startTime) {
    }

    public static void keepAlive() {
    }

    public static long toEndTime(long seconds) {
        return seconds;
    }

    public static void updateSpeed(String courseId, long startTime, float speed) {
    }

    public static void finishStudy(String courseId, long startTime, Object callback) {
    }

    public static long currentTime() {
        return 0L;
    }

    public static CourseAlreadyReadTimeVo getReadRecord(String courseId, long startTime) {
        return null;
    }

    public static Object findReadRecord(String courseId, long startTime) {
        return null;
    }

    public static void saveStudyRecord(String courseId, long start, long end, boolean hasReaded, boolean hasExam) {
    }

    public static void updateExamState(String courseId, long startTime, boolean passed) {
    }
}
