package core.platform.app.module.course.event;

/** Posted when the activities a course belongs to have changed. */
public class RefreshEvent {
}
