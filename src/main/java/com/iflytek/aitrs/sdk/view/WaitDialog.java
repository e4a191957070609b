/*
 * Shows a bare spinner that the user cannot cancel.
 */
package com.iflytek.aitrs.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A progress dialog shown while waiting for the server. */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Back and outside touches do not close it; the code that shows it must dismiss it.
        setCancelable(false);
    }
}
