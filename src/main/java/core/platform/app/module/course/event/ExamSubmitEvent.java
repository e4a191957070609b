/*
 * An immutable record of one exam's id and whether it was handed in, both fixed at construction.
 */
package core.platform.app.module.course.event;

/** Posted when an exam is handed in (submitted) or left. */
public class ExamSubmitEvent {

    private final long examId;
    private final boolean submitted;

    public ExamSubmitEvent(long examId, boolean submitted) {
        this.examId = examId;
        this.submitted = submitted;
    }

    public long getExamId() {
        return examId;
    }

    public boolean isSubmitted() {
        return submitted;
    }
}
