package core.platform.app.util;

import com.lidroid.xutils.DbUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

/** The download database: downloaded courses and their records. */
public final class DownloadDbUtils {

    private static DbUtils db;

    private DownloadDbUtils() {
    }

    public static DbUtils get() {
        return db;
    }

    public static Object findDownloaded(String courseId) {
        return null;
    }

    public static DownloadInfo getDownloadInfo(int id) {
        return null;
    }
}
