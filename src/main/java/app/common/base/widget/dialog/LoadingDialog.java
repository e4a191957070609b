/*
 * Builds a plain dialog in code with a spinner and a text side by side, and keeps the text view so
 * setMessage can change the words while the dialog is showing.
 */
package app.common.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a message that can change while it shows. */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels: at density 2.0 this is 32 px, and the cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        // Left padding only, to set the text apart from the spinner.
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
