package core.platform.app.util;

/** Tells the task lists that a task item was finished. */
public final class TaskNotifier {

    private TaskNotifier() {
    }

    public static void notifyTaskFinished(long taskItemId) {
    }
}
