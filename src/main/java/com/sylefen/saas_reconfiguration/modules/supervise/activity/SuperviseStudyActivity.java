/*
 * Opens the study supervision board with no extras; start sets no new-task flag, so it needs an
 * Activity context.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 督学看板. */
public class SuperviseStudyActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SuperviseStudyActivity.class);
        context.startActivity(intent);
    }
}
