/*
 * CommentAdapter calls it from a row's delete button with that row's position.
 */
package core.platform.app.module.comment.adapter;

/** Deletes the comment at a list position. */
public interface CommentDeleteListener {
    void onDelete(int position);
}
