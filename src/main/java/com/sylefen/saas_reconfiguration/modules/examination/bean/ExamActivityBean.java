/*
 * Holds one exam's id, title and allowed time as plain mutable fields. It is Serializable, and
 * ExamDoingActivity reads it back from its Intent extras.
 */
package com.sylefen.saas_reconfiguration.modules.examination.bean;

import java.io.Serializable;

/** An exam: its id, title, and time allowed in minutes. */
public class ExamActivityBean implements Serializable {

    private long examId;
    private String title;
    /**
     * Reads 0 until set, for example on a bean that was built but never filled.
     */
    private int totalTime;

    public long getExamId() {
        return examId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
