/*
 * Builds a confirm dialog entirely in code: a vertical column holding an optional title, the
 * message, a hidden note line, and a row of two equal-width buttons. OK dismisses the dialog and
 * then reports onConfirm. The cancel button, the back key and, when it is enabled, an outside
 * touch all go through cancel(), so the single OnCancelListener reports onCancel for every way of
 * cancelling. A null callback is allowed and silences both reports.
 */
package core.platform.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to confirm: an optional title, the message, an optional note, and cancel / OK
 * (android.R.id.button2 / button1). Cancelling the dialog counts as cancel.
 */
public class ConfirmDialog extends BaseDialog<ConfirmDialog> {

    /** Told which answer the user gave. */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private final TextView noteText;
    private final Button cancelButton;

    public ConfirmDialog(Context context, String content, Callback callback) {
        this(context, null, content, callback);
    }

    public ConfirmDialog(Context context, String title, String content, final Callback callback) {
        super(context);
        // Converts 16 dp to pixels and truncates with the int cast: density 2.0 gives 32 px and
        // density 1.5 gives 24 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        // TextUtils.isEmpty treats null and "" alike, so the two-argument constructor, which
        // passes a null title, leaves the title view out entirely.
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = new TextView(context);
            titleText.setText(title);
            titleText.setTextSize(17);
            root.addView(titleText);
        }
        TextView contentText = new TextView(context);
        contentText.setText(content);
        root.addView(contentText);
        // Added as GONE so it takes no space until setNote makes it visible; it is kept in a field
        // for that purpose.
        noteText = new TextView(context);
        noteText.setVisibility(View.GONE);
        root.addView(noteText);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText(android.R.string.cancel);
        Button okButton = new Button(context);
        okButton.setId(android.R.id.button1);
        okButton.setText(android.R.string.ok);
        // A width of 0 with weight 1 on both buttons splits the row in half whatever the labels'
        // lengths.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls cancel() rather than dismiss() so that the OnCancelListener below fires
                // and the callback hears onCancel.
                cancel();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back. Because dismiss does not fire the cancel
                // listener, OK reports onConfirm only.
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /** A smaller line under the message. */
    public void setNote(String note) {
        noteText.setText(note);
        noteText.setVisibility(View.VISIBLE);
    }

    /**
     * With cancel GONE, OK's weight of 1 is the whole row's weight, so OK fills the row. The back
     * key still cancels the dialog and reports onCancel.
     */
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }
}
