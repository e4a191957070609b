package core.platform.app.module.activity.util;

/** Reports a step of an activity as done. */
public final class ActivityReportHelper {

    private ActivityReportHelper() {
    }

    public static void report(String enterObjType, String enterObjId, String activityId, String extra,
                              boolean finished, Object callback) {
    }
}
