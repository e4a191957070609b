/*
 * An immutable pair of course key and action code; ReadTimer posts it on the EventBus with 1001
 * when idle and 1002 when a step resumes.
 */
package core.platform.app.module.course.event;

/** Pauses (1001) or resumes (1002) the playback and study time of the course with this key (its id). */
public class PlayControlEvent {

    private final String key;
    private final int action;

    public PlayControlEvent(String key, int action) {
        this.key = key;
        this.action = action;
    }

    public String getKey() {
        return key;
    }

    public int getAction() {
        return action;
    }
}
