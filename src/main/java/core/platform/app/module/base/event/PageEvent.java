package core.platform.app.module.base.event;

/** Posted when the user leaves the screen's playback to another page (the course keeps playing). */
public class PageEvent {
}
