/*
 * Three plain fields with getters and setters: an exam id and two int flags whose values this
 * class does not interpret. All of them stay 0 until set.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

/** Whether a course has exercises, which, and whether the user has taken them. */
public class CourseExamResultVo {

    private int hasExamFlag;
    private long examId;
    private int joinFlag;

    public int getHasExamFlag() {
        return hasExamFlag;
    }

    public void setHasExamFlag(int hasExamFlag) {
        this.hasExamFlag = hasExamFlag;
    }

    public long getExamId() {
        return examId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public int getJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }
}
