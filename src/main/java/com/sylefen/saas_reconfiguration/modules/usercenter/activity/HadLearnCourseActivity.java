/*
 * Opens the learned-courses screen with no extras; start adds no new-task flag, so call it from an
 * Activity.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 已学课程. */
public class HadLearnCourseActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HadLearnCourseActivity.class);
        context.startActivity(intent);
    }
}
