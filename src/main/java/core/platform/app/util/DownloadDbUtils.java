/*
 * Holds one shared xUtils DbUtils over download.db; init opens it, and get and the lookups read
 * it. findDownloaded scans every DownloadInfo for the first finished one of a course.
 * getDownloadInfo loads one record by id and attaches the CourseVo found under the record's course
 * id. Both lookups print database errors and return null instead of throwing, and both need init
 * to have run first.
 */
package core.platform.app.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

/** The download database: each downloaded course (CourseVo) and its record (DownloadInfo). */
public final class DownloadDbUtils {

    private static DbUtils db;
    private static Context appContext;

    private DownloadDbUtils() {
    }

    /** Opens the database for the app's context (the screens' base does it). */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Reopens only when nothing is open or the application context has changed, so repeated
        // init calls from each screen reuse the same instance.
        if (db == null || appContext != app) {
            appContext = app;
            db = DbUtils.create(app, "download.db");
        }
    }

    public static DbUtils get() {
        return db;
    }

    /** The finished download of a course, or null. */
    public static DownloadInfo findDownloaded(String courseId) {
        try {
            // A linear scan of all records; when a course has several finished records, the first
            // one returned wins.
            for (DownloadInfo info : db.findAll(DownloadInfo.class)) {
                if (info.isFinished() && courseId.equals(info.getCourseId())) {
                    return info;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** A download record with its course, or null. */
    public static DownloadInfo getDownloadInfo(int id) {
        try {
            DownloadInfo info = db.findById(DownloadInfo.class, id);
            if (info != null) {
                // The course is looked up with the record's course id as its key.
                info.setCourse(db.findById(CourseVo.class, info.getCourseId()));
            }
            return info;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
