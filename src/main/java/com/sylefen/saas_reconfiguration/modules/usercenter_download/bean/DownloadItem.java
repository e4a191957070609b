/*
 * Tracks one download as mutable fields: the course id, the source URL, the target path and its
 * progress as current out of total, with no logic of its own.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.bean;

/** One running download: the course, its address, where it goes, and how far it is. */
public class DownloadItem {

    private String courseId;
    private String url;
    private String path;
    private long total;
    /**
     * The fraction done is current over total; for example, 512 of 2048 is 25%. total is 0 until
     * set, so check it before dividing.
     */
    private long current;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
