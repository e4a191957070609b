/*
 * Opens the hand-in record screen with no extras; pass an Activity context, because no new-task
 * flag is set.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 交卷记录. */
public class ExamSubmitRecordActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ExamSubmitRecordActivity.class);
        context.startActivity(intent);
    }
}
