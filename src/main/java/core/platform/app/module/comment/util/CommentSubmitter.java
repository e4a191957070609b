package core.platform.app.module.comment.util;

import android.app.Activity;

import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import java.util.List;

/** Posts a comment or a reply on a course. */
public final class CommentSubmitter {

    /** Told that the user wants to reply to a comment. */
    public interface OnReplyListener {
        void onReplyClick(NewCommentVo vo);
    }

    /** Told that a comment was posted. */
    public interface OnSubmitListener {
        void onSubmitSuccess();
    }

    private CommentSubmitter() {
    }

    public static void submit(Activity activity, String content, String type, String resId, String parentId,
                              List<String> images, OnSubmitListener listener) {
    }
}
