/*
 * Posts a course comment in two stages: each local picture is uploaded in turn and its returned
 * server address collected, and only when all have arrived is the comment published with those
 * addresses. One callback serves every stage, so a failure anywhere ends the chain, hides the
 * loading indicator and shows the server's message, while success reaches the caller's
 * OnSubmitListener.
 */
package core.platform.app.module.comment.util;

import android.app.Activity;
import android.widget.Toast;

import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequest;
import core.platform.app.module.base.loading.LoadingHelper;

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

    /**
     * Uploads the pictures (local addresses), then posts the text and the pictures' server
     * addresses as a comment on resId (parentId "0") or a reply to parentId. On success the
     * listener hears of it; a refusal is shown and the caller's loading hidden.
     */
    public static void submit(final Activity activity, String content, String type, String resId, String parentId,
                              List<String> images, final OnSubmitListener listener) {
        ApiCallback answer = new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                listener.onSubmitSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadingHelper.hide();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        };
        // The pictures are copied so the chain reads a fixed list even if the caller's list
        // changes meanwhile, and images must not be null. An empty list publishes at once with no
        // addresses.
        upload(activity, content, type, resId, parentId, new ArrayList<>(images), new ArrayList<String>(), answer);
    }

    /** Uploads the next local picture, or, all uploaded, posts the comment with their addresses. */
    private static void upload(final Activity activity, final String content, final String type, final String resId,
                               final String parentId, final List<String> local, final List<String> uploaded,
                               final ApiCallback callback) {
        // uploaded.size() is both the number done and the index of the next picture: with two
        // pictures the calls upload index 0, then index 1, then see 2 == 2 and publish.
        if (uploaded.size() == local.size()) {
            ApiRequest.publishComment(content, type, resId, parentId, uploaded, callback);
            return;
        }
        ApiRequest.uploadCommentImage(activity.getContentResolver(), local.get(uploaded.size()), new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                uploaded.add(data);
                upload(activity, content, type, resId, parentId, local, uploaded, callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed upload stops the chain: later pictures are not uploaded and nothing is
                // posted.
                callback.onFailure(code, msg);
            }
        });
    }
}
