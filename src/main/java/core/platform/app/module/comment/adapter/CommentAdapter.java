package core.platform.app.module.comment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import java.util.List;

import core.platform.app.module.comment.util.CommentSubmitter;

/** The comments of a course, one row each. */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewCommentVo> comments;
    private CommentSubmitter.OnReplyListener replyListener;
    private CommentDeleteListener deleteListener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        NewCommentVo vo = comments.get(position);
        row.setText(vo.getUserName() + ": " + vo.getContent());
        return row;
    }
}
