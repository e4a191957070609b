/*
 * Describes one downloaded course: an int id, the course id, the local path, a finished flag and
 * an optional CourseVo.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.db;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

/** A downloaded course in the download database: its local copy and, once read, its course. */
public class DownloadInfo {

    private int id;
    private String courseId;
    private String localPath;
    private boolean finished;
    /**
     * The field is transient, so tools that skip transient fields, as Gson does by default, leave
     * it out. On a freshly built or read object, course is null until setCourse attaches it.
     */
    private transient CourseVo course;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public CourseVo getCourse() {
        return course;
    }

    public void setCourse(CourseVo course) {
        this.course = course;
    }
}
