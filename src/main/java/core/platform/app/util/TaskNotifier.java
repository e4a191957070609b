/*
 * Posts a TaskFinishedEvent with the finished item's id to the default EventBus. Every subscriber
 * registered for that event type receives it; with none registered the post has no effect.
 */
package core.platform.app.util;

import de.greenrobot.event.EventBus;

/** Tells the task lists that a task item was finished (a TaskFinishedEvent on the event bus). */
public final class TaskNotifier {

    /** A task item that was finished. */
    public static class TaskFinishedEvent {
        private final long taskItemId;

        public TaskFinishedEvent(long taskItemId) {
            this.taskItemId = taskItemId;
        }

        public long getTaskItemId() {
            return taskItemId;
        }
    }

    private TaskNotifier() {
    }

    public static void notifyTaskFinished(long taskItemId) {
        EventBus.getDefault().post(new TaskFinishedEvent(taskItemId));
    }
}
