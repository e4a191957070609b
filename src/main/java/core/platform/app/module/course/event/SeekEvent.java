/*
 * An immutable pair of course id and page position, both fixed at construction, with no range
 * check on the position.
 */
package core.platform.app.module.course.event;

/** Posted by the full-screen page viewer: the page the user is on in a paged course. */
public class SeekEvent {

    private final String courseId;
    private final int position;

    public SeekEvent(String courseId, int position) {
        this.courseId = courseId;
        this.position = position;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getPosition() {
        return position;
    }
}
