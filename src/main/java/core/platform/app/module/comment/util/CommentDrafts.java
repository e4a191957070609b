/*
 * Keeps one comment draft per key in PrefStore, each key prefixed with "comment_draft_" so drafts
 * stay apart from other preference entries. save and clear write the entry, get reads it back, and
 * bindCommentHint passes it to show.
 */
package core.platform.app.module.comment.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;

import core.platform.app.config.store.PrefStore;

/** Unsent comment text, kept per course in the app's preferences and shown in the comment bar. */
public final class CommentDrafts {

    private static final String PREFIX = "comment_draft_";

    private CommentDrafts() {
    }

    /** Shows the key's draft, if any, in the comment bar. */
    public static void bindCommentHint(TextView hint, String key) {
        show(hint, get(key));
    }

    public static void clear(String key) {
        PrefStore.putString(PREFIX + key, null);
    }

    public static void save(String key, String text) {
        PrefStore.putString(PREFIX + key, text);
    }

    /** Shows a draft in the comment bar, or its hint when there is none. */
    public static void show(TextView hint, String text) {
        // A null or empty draft sets empty text, which lets the TextView's own hint show; any
        // other draft is wrapped in the course_comment_draft format string.
        hint.setText(TextUtils.isEmpty(text) ? "" : hint.getContext().getString(R.string.course_comment_draft, text));
    }

    public static String get(String key) {
        return PrefStore.getString(PREFIX + key, null);
    }
}
