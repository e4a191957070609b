/*
 * Shows one raffle draw in a dialog built in code, with a line of text and an OK button. show()
 * opens the dialog and asks the server for the result of the draw named by lotteryId and ticket.
 * It then writes the prize, a no-prize message or the server's error into the text. The dialog may
 * close by the button or any other way; either way the Callback set through setCallback fires, so
 * the caller learns the draw is over.
 */
package core.platform.app.module.raffle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;

import app.api.ApiCallback;
import app.api.ApiRequest;
import core.platform.app.util.JsonUtils;

/**
 * The raffle draw of a course or activity: with the ticket of a started draw it asks the server
 * for the prize and shows it; closing the dialog finishes the draw.
 */
public class RaffleDialog extends Dialog {

    /** Told that the draw is over. */
    public interface Callback {
        void onFinish();
    }

    /** The prize a draw won (blank: none). */
    static class ResultVo {
        String prizeName;
    }

    private final long lotteryId;
    private final String ticket;
    private final TextView resultText;
    /**
     * Can be set after construction and may stay null.
     */
    private Callback callback;

    public RaffleDialog(Context context, long lotteryId, String ticket, String objId, String objType) {
        super(context);
        this.lotteryId = lotteryId;
        this.ticket = ticket;
        setTitle(R.string.course_raffle_title);
        // 16 dp converted to pixels by the screen density, e.g. 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        resultText = new TextView(context);
        resultText.setId(android.R.id.message);
        resultText.setText(R.string.course_raffle_drawing);
        root.addView(resultText);
        Button okButton = new Button(context);
        okButton.setId(android.R.id.button1);
        okButton.setText(R.string.course_raffle_ok);
        root.addView(okButton);
        setContentView(root);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The callback field is read at dismiss time, not now, so setCallback may come after
        // construction. With no callback set, closing does nothing more.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The request starts only after the dialog is on screen, and each show() sends a new one. The
     * text reads as drawing until the answer arrives.
     */
    @Override
    public void show() {
        super.show();
        ApiRequest.getLotteryResult(lotteryId, ticket, new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                // JsonUtils.parse gives null for null or unparsable data, which shows the no-prize
                // text just as a blank prizeName does.
                ResultVo result = JsonUtils.parse(data, ResultVo.class);
                resultText.setText(result == null || TextUtils.isEmpty(result.prizeName)
                        ? getContext().getString(R.string.course_raffle_lost)
                        : getContext().getString(R.string.course_raffle_won, result.prizeName));
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the server's message replaces the text; the button still closes the
                // dialog and fires the callback.
                resultText.setText(msg);
            }
        });
    }
}
