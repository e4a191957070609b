/*
 * Carries only the visit key, which StudyTimeHelper forms by joining course id and start time as
 * strings.
 */
package core.platform.app.module.course.event;

/** Posted when one visit to a course (key: courseId + start time) has counted as read. */
public class ReadFinishEvent {

    private final String key;

    public ReadFinishEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
