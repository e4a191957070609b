/*
 * Shares a course in two network steps. It first fetches the course's share address; on success it
 * opens the system chooser with the title as subject and the title plus address as text, then
 * reports the share to the server. A failed fetch shows the server's message as a short toast and
 * opens nothing.
 */
package core.platform.app.widget.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import app.api.ApiCallback;
import app.api.ApiRequest;

/**
 * Shares a course: asks the server for the course's share address, offers the title and address
 * through the system share sheet, and records the share.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void show(final Activity activity, final CourseVo courseVo) {
        // The share address arrives as the data string of a successful reply.
        ApiRequest.getShareUrl("KC", courseVo.getCourseId(), new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, courseVo.getTitle());
                // The title and the address go on two lines, separated by a newline.
                send.putExtra(Intent.EXTRA_TEXT, courseVo.getTitle() + "\n" + data);
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.course_share_title)));
                // The share is recorded as soon as the chooser is started, before the user picks a
                // target or backs out; the success reply is not used.
                ApiRequest.markShareCourse(courseVo.getCourseId(), "system", new ApiCallback() {
                    @Override
                    public void onSuccess(String data, int code, String msg) {
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
