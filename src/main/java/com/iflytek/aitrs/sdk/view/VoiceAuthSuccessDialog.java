/*
 * Shows the voiceprint-registered dialog. It reports to Callback once per dismissal, and type
 * tells whether the button closed it.
 */
package com.iflytek.aitrs.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.iflytek.aitrs.sdk.R;

/** Tells that the voiceprint is registered; closing it (type 1: its button) calls back. */
public class VoiceAuthSuccessDialog extends Dialog {

    public interface Callback {
        void onDismiss(int type);
    }

    /**
     * Stays 0 when the dialog closes any other way, such as the back key.
     */
    private int type;

    public VoiceAuthSuccessDialog(Context context, final Callback callback) {
        super(context);
        setContentView(R.layout.dialog_aitrs_voice_success);
        findViewById(R.id.aitrs_voice_success_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss because the dismiss listener reads it during dismissal; in
                // the other order it would report 0.
                type = 1;
                dismiss();
            }
        });
        // A dismiss listener covers every way of closing, so the callback runs whether or not the
        // button was used.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss(type);
            }
        });
    }

    public void showDialog() {
        show();
    }
}
