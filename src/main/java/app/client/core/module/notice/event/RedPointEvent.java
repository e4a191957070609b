package app.client.core.module.notice.event;

/** Posted when red points of a type changed (1: the offline downloads). */
public class RedPointEvent {

    private final int type;
    private final Object data;

    public RedPointEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
