/*
 * Adapts a caller-owned list of NewCommentVo to recycled course_comment_item rows. The list is
 * held, not copied, so a caller that changes it must notify the adapter. Each getView resets every
 * part of the row it fills, because a recycled row still carries the previous comment's pictures,
 * listeners and visibility. Replies and deletes go out through two optional listeners. Without a
 * reply listener the reply button does nothing, and without a delete listener the delete button is
 * hidden.
 */
package core.platform.app.module.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import java.util.List;

import core.platform.app.config.store.UserSession;
import core.platform.app.module.comment.util.CommentSubmitter;
import core.platform.app.util.DateUtils;
import core.platform.app.util.ImageLoader;
import core.platform.app.util.ViewUtils;

/**
 * The comments of a course, one row each: the author, the time, the text (a reply names whom it
 * answers), its pictures, a reply button, and a delete button on the user's own comments.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewCommentVo> comments;
    private CommentSubmitter.OnReplyListener replyListener;
    private CommentDeleteListener deleteListener;
    /**
     * False by default, so the last row shows no divider.
     */
    private boolean showFooter;

    public CommentAdapter(Context context, List<NewCommentVo> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setListener(CommentSubmitter.OnReplyListener listener) {
        replyListener = listener;
    }

    /** Sets who deletes a comment. */
    public void setHeader(CommentDeleteListener listener) {
        deleteListener = listener;
    }

    /** Whether the last row keeps its divider as a footer line. */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public NewCommentVo getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, otherwise inflates a new one.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.course_comment_item, parent, false);
        final NewCommentVo vo = comments.get(position);
        ((TextView) row.findViewById(R.id.course_comment_name)).setText(vo.getUserName());
        ((TextView) row.findViewById(R.id.course_comment_time)).setText(DateUtils.formatDate(context, vo.getCreateTime()));
        String content = vo.getContent();
        // A non-null parent user name marks a reply: the reply label, that user's name and a
        // full-width colon come before the text.
        if (vo.getParentUserName() != null) {
            content = context.getString(R.string.scho_reply) + vo.getParentUserName() + "：" + content;
        }
        ((TextView) row.findViewById(R.id.course_comment_content)).setText(content);
        LinearLayout images = row.findViewById(R.id.course_comment_images);
        // Emptied first because a recycled row still holds the pictures of its last comment.
        images.removeAllViews();
        if (vo.getImages() != null) {
            // 64dp squares, each with a right padding of an eighth of that (8dp) inside the square
            // as the gap.
            int size = ViewUtils.dpToPx(context, 64.0F);
            for (String url : vo.getImages()) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(0, 0, size / 8, 0);
                images.addView(image, new LinearLayout.LayoutParams(size, size));
                ImageLoader.display(image, url);
            }
        }
        // Hidden when no picture was added, whether the list is null or empty.
        images.setVisibility(images.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind so that a recycled row answers for its current
        // comment.
        row.findViewById(R.id.course_comment_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReplyClick(vo);
                }
            }
        });
        View delete = row.findViewById(R.id.course_comment_delete);
        // A comment is the user's own when its user id equals the signed-in user's; a null id
        // never is.
        boolean own = vo.getUserId() != null && vo.getUserId().equals(UserSession.getUserId());
        // Visible only with a delete listener set, so the hidden button's click below cannot reach
        // a null listener.
        delete.setVisibility(own && deleteListener != null ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position, not the comment, so the listener must look it up in the
                // same list.
                deleteListener.onDelete(position);
            }
        });
        // Every row except the last has a divider, and the last has one only with showFooter; e.g.
        // with 3 comments, positions 0 and 1 always show it.
        row.findViewById(R.id.course_comment_divider)
                .setVisibility(position < comments.size() - 1 || showFooter ? View.VISIBLE : View.GONE);
        return row;
    }
}
