/*
 * Carries a page request to WebActivity as a Serializable extra. The address and title are fixed
 * at construction, and the framing flags and reading fields are set afterwards. By default the
 * title bar is shown and full screen is off.
 */
package core.platform.app.widget.web;

import java.io.Serializable;

/** What WebActivity shows: the address, its title and how the page is framed. */
public class WebParams implements Serializable {

    private final String url;
    private final String title;
    private boolean showTitle = true;
    private boolean fullScreen;
    private String fromWhere;
    private String courseId;
    private long startReadTime;

    public WebParams(String url) {
        // The one-argument form uses an empty title, not null.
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

    /**
     * fromWhere, courseId and startReadTime have setters only; they travel with the object when it
     * is serialized.
     */
    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setStartReadTime(long startReadTime) {
        this.startReadTime = startReadTime;
    }
}
