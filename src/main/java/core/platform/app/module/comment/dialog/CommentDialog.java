package core.platform.app.module.comment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

/** The box where a comment or reply is written. */
public class CommentDialog extends Dialog {

    /** Told of a comment to send. */
    public interface OnSendListener {
        void onSend(String str, List<String> fileString, List<CourseItemBean> objs, List<Long> id, boolean anonymousFlag);
    }

    public CommentDialog(Activity activity, OnSendListener listener) {
        super(activity);
    }

    public void init() {
    }

    public void setReplyId(String replyId) {
    }

    public void setReplyHint(String hint) {
    }

    public void setDraft(String draft) {
    }

    public String getContent() {
        return "";
    }

    public List<String> getImages() {
        return new ArrayList<>();
    }

    public void hideKeyboard() {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
