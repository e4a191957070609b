package com.iflytek.aitrs.sdk.view;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.aitrs.sdk.R;

/** A progress dialog shown while waiting for the server. */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_aitrs_wait);
        setCancelable(false);
    }
}
