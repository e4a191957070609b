/*
 * Holds five Strings of a recommended course: id, title, icon, resource type and appraisal count.
 * The names match fields of CourseVo, but nothing here copies values between the two.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

/** A course recommended beside another. */
public class RecommendCourseVo {

    private String courseId;
    private String title;
    private String middleIcon;
    private String resTypeId;
    /**
     * This is text here, as in CourseVo, and not a number.
     */
    private String appraiseNum;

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

    public String getMiddleIcon() {
        return middleIcon;
    }

    public void setMiddleIcon(String middleIcon) {
        this.middleIcon = middleIcon;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getAppraiseNum() {
        return appraiseNum;
    }

    public void setAppraiseNum(String appraiseNum) {
        this.appraiseNum = appraiseNum;
    }
}
