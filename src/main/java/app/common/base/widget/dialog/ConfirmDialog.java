/*
 * Builds a platform alert dialog from the stored settings each time show is called, and reports
 * the pressed button to an optional listener. The setters only change fields, so they must be
 * called before show; a dialog already on screen keeps its look.
 */
package app.common.base.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/** A title, a text and confirm/cancel buttons; the listener hears which was pressed. */
public class ConfirmDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    private final String title;
    private final String content;
    private final Listener listener;
    /**
     * -1 means no gravity was set, so the platform's own message alignment is kept.
     */
    private int contentGravity = -1;
    private boolean showCancel = true;
    /**
     * Defaults to false, so a touch outside the dialog does not close it unless this is turned on.
     */
    private boolean outsideCancelable;
    private String confirmText;

    public ConfirmDialog(Context context, String title, String content, Listener listener) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    public void setContentGravity(int gravity) {
        contentGravity = gravity;
    }

    public void hideCancelButton() {
        showCancel = false;
    }

    public void setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void show() {
        // A null confirmText falls back to the platform's OK label. The listener is null-checked
        // in each click because the constructor accepts null.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton(confirmText != null ? confirmText : context.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }
                        });
        // After hideCancelButton the dialog has only the confirm button. Closing it by back or by
        // an outside touch calls no listener method, since no cancel listener is set.
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
        // The message view is looked up after show because the dialog builds its content only
        // then; before that, findViewById would find nothing.
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null && contentGravity != -1) {
            message.setGravity(contentGravity);
        }
    }
}
