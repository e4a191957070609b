package core.platform.app.module.download.util;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

/** Whether a course's files are on the device. */
public final class DownloadChecker {

    private DownloadChecker() {
    }

    public static boolean isDownloaded(CourseVo courseVo) {
        return false;
    }
}
