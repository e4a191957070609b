/*
 * Builds its whole layout in code in init. init must run before clear, setReplyHint, setDraft,
 * getContent, hideKeyboard or handleActivityResult, since they use the views it creates. The
 * picture button asks the host activity to start a gallery picker. The picked item reaches this
 * dialog only if the activity passes its onActivityResult on to handleActivityResult. Send gives
 * the listener the trimmed text and the live picture list, with empty lists and a false flag for
 * the other arguments; the dialog itself neither closes nor clears on send.
 */
package core.platform.app.module.comment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The box at the bottom where a comment or reply is written: the text, pictures picked from the
 * gallery (through the activity's result, handed to handleActivityResult) and a send button.
 * A posted comment empties the box (clear), so that closing it afterwards keeps no draft; a
 * refused one keeps its text.
 */
public class CommentDialog extends Dialog {

    /** The request code of the picture picker. */
    public static final int REQUEST_PICTURE = 3101;

    /** Told of a comment to send. */
    public interface OnSendListener {
        void onSend(String content, List<String> images, List<CourseItemBean> objs, List<Long> id, boolean anonymousFlag);
    }

    private final Activity activity;
    private final OnSendListener listener;
    /**
     * Picked picture URIs as strings. This one list is passed to onSend and returned by getImages,
     * so clear also empties any reference a listener kept.
     */
    private final List<String> images = new ArrayList<>();
    private EditText input;
    private TextView imageCount;
    private String replyId = "-1";

    public CommentDialog(Activity activity, OnSendListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    /** Builds the box: the text field, the picture count, the picture and send buttons. */
    public void init() {
        Context context = getContext();
        // 12dp converted to pixels, used as padding on all four sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setMinLines(3);
        input.setGravity(Gravity.TOP);
        input.setHint(R.string.scho_comment_input_hint);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button picture = new Button(context);
        picture.setId(android.R.id.button2);
        picture.setText(R.string.course_word_picture);
        imageCount = new TextView(context);
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText(R.string.course_word_send);
        bar.addView(picture);
        // Weight 1 lets the count label fill the space between the two buttons.
        bar.addView(imageCount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        // Dialog.getWindow can return null, so the window settings are applied only when it
        // exists.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
            // Opens the keyboard when the dialog appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives in the activity, so it must call handleActivityResult from
                // its own onActivityResult.
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content may be empty; nothing here blocks sending it.
                listener.onSend(getContent(), images, new ArrayList<CourseItemBean>(), new ArrayList<Long>(), false);
            }
        });
    }

    /** Empties the box once its comment is posted. */
    public void clear() {
        // Text, pictures and count label are reset together so they stay consistent.
        input.setText("");
        images.clear();
        imageCount.setText("");
    }

    /** The comment answered ("-1": none). */
    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyHint(String hint) {
        input.setHint(hint);
    }

    public void setDraft(String draft) {
        input.setText(draft);
        // draft must be non-null because its length sets the caret, which goes to the end of the
        // text.
        input.setSelection(draft.length());
    }

    public String getContent() {
        // Trimmed, so a box holding only spaces reads as empty.
        return input.getText().toString().trim();
    }

    public List<String> getImages() {
        return images;
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token, so it acts only while the dialog's window is attached.
        manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** Adds a picture picked in the gallery. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, a cancelled pick and a result with no URI.
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            images.add(data.getData().toString());
            // The label is formatted with the new size; e.g. a third picture passes 3.
            imageCount.setText(getContext().getString(R.string.course_comment_images, images.size()));
        }
    }
}
