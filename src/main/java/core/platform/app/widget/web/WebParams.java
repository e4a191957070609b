package core.platform.app.widget.web;

import java.io.Serializable;

/** What WebActivity shows: the address, its title and how the page is framed. */
public class WebParams implements Serializable {

    private final String url;
    private final String title;
    private boolean showTitle = true;
    private boolean fullScreen;
    private String fromWhere;
    private long courseId;
    private long startReadTime;

    public WebParams(String url) {
        this(url, "");
    }

    public WebParams(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    /** The course id as the course screen holds it (digits). */
    public void setCourseId(String courseId) {
        this.courseId = Long.parseLong(courseId);
    }

    public long getStartReadTime() {
        return startReadTime;
    }

    public void setStartReadTime(long startReadTime) {
        this.startReadTime = startReadTime;
    }
}
