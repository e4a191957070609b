/*
 * An immutable pair of visit key and media length in seconds, both fixed at construction; it holds
 * no logic and checks neither value.
 */
package core.platform.app.module.course.event;

/** Posted by a course's viewer for one visit (key: courseId + start time): time is the media length in seconds, or 0. */
public class ReadProgressEvent {

    private final String key;
    private final long time;

    public ReadProgressEvent(String key, long time) {
        this.key = key;
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public long getTime() {
        return time;
    }
}
