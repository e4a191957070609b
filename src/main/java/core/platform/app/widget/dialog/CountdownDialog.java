/*
 * Shows a message with a cancel button and an OK button whose label counts down once a second on
 * the main thread. show() starts the count. Each run of the shared tick Runnable lowers
 * secondsLeft, relabels OK and posts itself again, until the count reaches zero and confirms
 * exactly as a press of OK would. Every way out removes the pending tick first, so nothing fires
 * after the dialog has closed.
 */
package core.platform.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with OK showing the seconds left; at zero it confirms by itself. Cancel or back
 * stops the count.
 */
public class CountdownDialog extends BaseDialog<CountdownDialog> {

    /** Told whether the dialog confirmed (by the user or the count) or was cancelled. */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Bound to the main looper, so ticks run on the UI thread where the button text may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Button okButton;
    private final Callback callback;
    /**
     * The number shown on OK; tick lowers it and showSeconds reads it.
     */
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The decrement happens before the check. Starting from 3, the label reads 3 at show,
            // then 2 and 1 after one and two seconds; at three seconds the count hits 0 and
            // confirms. A start value of 0 or less confirms at the first tick, one second after
            // show.
            if (--secondsLeft <= 0) {
                confirm();
            } else {
                showSeconds();
                // Each tick schedules the next one, one second later.
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public CountdownDialog(Context context, String message, long seconds, final Callback callback) {
        super(context);
        this.callback = callback;
        secondsLeft = seconds;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView messageText = new TextView(context);
        messageText.setText(message);
        root.addView(messageText);
        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText(android.R.string.cancel);
        okButton = new Button(context);
        okButton.setId(android.R.id.button1);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // Sets the first label before show, so OK never appears without a count.
        showSeconds();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Stops the count so that a later tick cannot confirm a dialog that was already
                // cancelled.
                handler.removeCallbacks(tick);
                callback.onCancel();
            }
        });
    }

    private void showSeconds() {
        // Produces, for example, "OK (5)", using the platform's localized OK string.
        okButton.setText(getContext().getString(android.R.string.ok) + " (" + secondsLeft + ")");
    }

    private void confirm() {
        // Removing the tick first means a press of OK mid-count cannot be followed by a second
        // confirm from the timer. When confirm is reached from the tick itself, nothing is
        // pending.
        handler.removeCallbacks(tick);
        dismiss();
        callback.onConfirm();
    }

    @Override
    public void show() {
        super.show();
        // The count starts only once the dialog is on screen; the constructor's label stays for
        // the first full second.
        handler.postDelayed(tick, 1000L);
    }
}
