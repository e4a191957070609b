/*
 * Holds one user's last opened page for a paged resource. The user id and resource URL are fixed
 * at construction, and only the page can change afterwards, through setPage.
 */
package com.sylefen.saas_reconfiguration.modules.course.db;

/** The page a user last had open in a paged course (PDF or PPT), by the pages' address. */
public class PPTRecord {

    private String userId;
    private String resUrl;
    private int page;

    public PPTRecord(String userId, String resUrl, int page) {
        this.userId = userId;
        this.resUrl = resUrl;
        this.page = page;
    }

    public String getUserId() {
        return userId;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
