package core.platform.app.widget.share;

import android.app.Activity;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

/** Shares a course. */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void show(Activity activity, CourseVo courseVo) {
    }
}
