/*
 * An event holding one int type, fixed at construction and read back through getType().
 */
package app.client.core.module.notice.event;

/** Posted when red points of a type changed (1: the offline downloads); receivers read the type. */
public class RedPointEvent {

    private final int type;

    public RedPointEvent(int type, Object data) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
