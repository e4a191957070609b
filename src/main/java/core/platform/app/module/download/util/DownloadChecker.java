/*
 * Decides whether a course counts as downloaded: it needs a finished record in the download
 * database, and the file at that record's local path must still be on disk.
 */
package core.platform.app.module.download.util;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import java.io.File;

import core.platform.app.util.DownloadDbUtils;

/** Whether a course's files are on the device. */
public final class DownloadChecker {

    private DownloadChecker() {
    }

    public static boolean isDownloaded(CourseVo courseVo) {
        DownloadInfo info = DownloadDbUtils.findDownloaded(courseVo.getCourseId());
        return info != null && new File(info.getLocalPath()).exists();
    }
}
