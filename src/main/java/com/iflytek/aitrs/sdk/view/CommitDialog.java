/*
 * Shows a two-button confirmation built from the dialog_aitrs_commit layout. A caller creates it
 * with a CallBack, adjusts the image, texts and colours through the setters, then calls
 * showDialog. Either button closes the dialog before the matching callback runs.
 */
package com.iflytek.aitrs.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.aitrs.sdk.R;

/** A confirm dialog: image, title, message and the cancel and sure buttons. */
public class CommitDialog extends Dialog implements View.OnClickListener {

    /**
     * Exactly one of these methods runs per button click.
     */
    public interface CallBack {
        void sureBtnClicked();

        void cancelBtnClicked();
    }

    private final CallBack callBack;
    private final ImageView img;
    private final TextView title;
    private final TextView msg;
    private final TextView cancel;
    private final TextView sure;

    public CommitDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        // The layout must be set before the findViewById calls, or they would find nothing.
        setContentView(R.layout.dialog_aitrs_commit);
        img = findViewById(R.id.aitrs_commit_img);
        title = findViewById(R.id.aitrs_commit_title);
        msg = findViewById(R.id.aitrs_commit_msg);
        cancel = findViewById(R.id.aitrs_commit_cancel);
        sure = findViewById(R.id.aitrs_commit_sure);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    public void setImg(int res) {
        img.setImageResource(res);
    }

    public void setTipsTitle(String text) {
        title.setText(text);
    }

    public void setTipsMsg(String text) {
        msg.setText(text);
    }

    /**
     * colorRes is a colour resource id, not a colour value; it is resolved here through the
     * dialog's context.
     */
    public void setTipsTitleColor(int colorRes) {
        title.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setTipsMsgColor(int colorRes) {
        msg.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setCancelStr(String text) {
        cancel.setText(text);
    }

    public void setSureStr(String text) {
        sure.setText(text);
    }

    /**
     * GONE removes the message from the layout, so the title and buttons close up over the space
     * it took.
     */
    public void hideTipsMsg(boolean hide) {
        msg.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissing first lets a callback open another dialog without this one still being on
        // screen.
        dismiss();
        // Any view other than the sure button counts as cancel.
        if (v == sure) {
            callBack.sureBtnClicked();
        } else {
            callBack.cancelBtnClicked();
        }
    }
}
