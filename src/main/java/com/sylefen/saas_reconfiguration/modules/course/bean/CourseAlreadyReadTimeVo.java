/*
 * Holds one long duration with a getter and setter; it stays 0 until set.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

/** The study time counted so far for one visit to a course, in seconds. */
public class CourseAlreadyReadTimeVo {

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
