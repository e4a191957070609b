/*
 * Four plain fields with getters and setters: the id, name, URL and size of one file. The size is
 * a long with no unit fixed here, and the strings stay null until set.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

/** A file attached to a course. */
public class CourseResourceFileVo {

    private String fileId;
    private String fileName;
    private String fileUrl;
    private long fileSize;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
