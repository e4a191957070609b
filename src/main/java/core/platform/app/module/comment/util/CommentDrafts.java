package core.platform.app.module.comment.util;

import android.widget.TextView;

/** Unsent comment text, kept per course. */
public final class CommentDrafts {

    private CommentDrafts() {
    }

    public static void bindCommentHint(TextView hint, String key) {
    }

    public static void clear(String key) {
    }

    public static void save(String key, String text) {
    }

    public static void show(TextView hint, String text) {
    }

    public static String get(String key) {
        return null;
    }
}
