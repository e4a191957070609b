/*
 * Holds the given list itself, not a copy, as a wildcard list of any element type.
 */
package core.platform.app.module.course.event;

import java.util.List;

/** Posted when lists were refreshed; carries what changed. */
public class RefreshEvent {

    private final List<?> data;

    public RefreshEvent(List<?> data) {
        this.data = data;
    }

    public List<?> getData() {
        return data;
    }
}
