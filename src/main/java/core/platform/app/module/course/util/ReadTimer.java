package core.platform.app.module.course.util;

/** Times the user's attention on a course, keyed by the course id. */
public class ReadTimer {

    private final String key;

    public ReadTimer(String key) {
        this.key = key;
    }

    public void reset() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void increment() {
    }
}
