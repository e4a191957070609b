/*
 * Static helpers for the course screen that hold no state of their own: read flags live in
 * PrefStore under a key built from org, user and course, so markRead, isStudied and saveReadState
 * share one entry per user and course. Tags are joined into one line, both leave questions go
 * through one ConfirmDialog wrapper, and prepareResource checks the download database and then the
 * disk before reporting an offline copy.
 */
package core.platform.app.module.course.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import core.platform.app.config.store.OrgConfig;
import core.platform.app.config.store.PrefStore;
import core.platform.app.config.store.UserSession;
import core.platform.app.util.DownloadDbUtils;
import core.platform.app.widget.dialog.ConfirmDialog;
import core.platform.app.widget.dialog.ReadExitDialog;

/**
 * The course screen's helper: the tag line, the user's read state per course, the leave
 * questions, and the offline copy of a course's resource.
 */
public final class CoinIconHelper {

    /** Told whether the course has an offline copy (and its path), or that the user declined. */
    public interface DownloadCallback {
        void onCancel();

        void onResult(boolean downloaded, String path);
    }

    private CoinIconHelper() {
    }

    /** The configured remote coin icon, "" when the org has none. */
    public static String getIconUrl() {
        return OrgConfig.getCoinIconUrl("");
    }

    /** Called as the course screen starts; the helper keeps nothing of its own to prepare. */
    public static void init(Activity activity) {
    }

    /** The column and, when asked, the competencies of the course, in one line. */
    public static void bindTags(Context context, CourseVo courseVo, TextView tagText, boolean showCompetency) {
        // The competency list is passed only when showCompetency is set; null leaves the line at
        // the column name alone.
        bindColumnName(tagText, courseVo.getColumnName(), showCompetency ? courseVo.getCompyVoLs() : null);
    }

    public static void bindColumnName(TextView tagText, String columnName, ArrayList<CompetencyVo> compy) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(columnName)) {
            parts.add(columnName);
        }
        if (compy != null) {
            for (CompetencyVo vo : compy) {
                parts.add(vo.getCompyName());
            }
        }
        // Only an empty column is skipped: column "Safety" with competencies "A" and "B" gives
        // "Safety | A | B", and no column with no list gives "".
        tagText.setText(TextUtils.join(" | ", parts));
    }

    private static String readKey(String userId, String orgId, String courseId) {
        // Org and user in the key keep one user's read flags apart from another's on the same
        // device, e.g. org o1, user u1 and course c1 give "course.read.o1.u1.c1".
        return "course.read." + orgId + "." + userId + "." + courseId;
    }

    /** Remembers that the signed-in user has read the course. */
    public static void markRead(String courseId) {
        // Uses the current session's user and org, so isStudied finds the flag only when called
        // with those same ids.
        PrefStore.putBoolean(readKey(UserSession.getUserId(), OrgConfig.getOrgId(), courseId), true);
    }

    public static boolean isStudied(String userId, String orgId, String courseId) {
        return PrefStore.getBoolean(readKey(userId, orgId, courseId), false);
    }

    /** Marks the course read and remembers it for the signed-in user, online or offline alike. */
    public static void saveReadState(CourseVo courseVo, boolean online) {
        // Sets the flag on the course object as well as in preferences through markRead.
        courseVo.setHasReaded(true);
        markRead(courseVo.getCourseId());
    }

    /** Shows the placeholder while the link card's image loads. */
    public static void applyIcon(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.course_placeholder);
    }

    public static String getResUrl(CourseVo courseVo) {
        return courseVo.getResUrl();
    }

    /** Looks for the course's downloaded copy: its local path (a folder for paged courses), if any. */
    public static void prepareResource(Context context, long courseId, DownloadCallback callback) {
        DownloadInfo info = DownloadDbUtils.findDownloaded(String.valueOf(courseId));
        // A database row whose file or folder is gone counts as not downloaded; this method always
        // answers with onResult and never with onCancel.
        if (info != null && new File(info.getLocalPath()).exists()) {
            callback.onResult(true, info.getLocalPath());
        } else {
            callback.onResult(false, null);
        }
    }

    /** Asks before leaving a course whose exercises are not done either. */
    public static void showLeaveDialog(Context context, ReadExitDialog.Callback callback) {
        ask(context, context.getString(R.string.course_leave_exam), callback);
    }

    /** Asks before leaving an unread course. */
    public static void confirmLeave(Context context, ReadExitDialog.Callback callback) {
        ask(context, context.getString(R.string.course_leave_unread), callback);
    }

    private static void ask(Context context, String message, final ReadExitDialog.Callback callback) {
        // Both answers pass false on to the caller's ReadExitDialog.Callback: confirm goes to
        // onConfirm, cancel to onCancel.
        new ConfirmDialog(context, message, new ConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                callback.onConfirm(false);
            }

            @Override
            public void onCancel() {
                callback.onCancel(false);
            }
        }).show();
    }
}
