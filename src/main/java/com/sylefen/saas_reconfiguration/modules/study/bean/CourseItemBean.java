/*
 * Holds a course's id and title as two mutable Strings, both null until set.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

/** A course named in a comment. */
public class CourseItemBean {

    /**
     * A String id, the same type CourseVo uses for its courseId.
     */
    private String courseId;
    private String title;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
