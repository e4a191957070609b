/*
 * Opens the study ranking screen, passing fromClass as a boolean extra.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 学习排行. */
public class StudyRankActivity extends Activity {

    public static void start(Context context, boolean fromClass) {
        Intent intent = new Intent(context, StudyRankActivity.class);
        // Call from an Activity, because start sets no new-task flag.
        intent.putExtra("fromClass", fromClass);
        context.startActivity(intent);
    }
}
