/*
 * Opens the group switch screen without extras; callers need an Activity context, because no
 * FLAG_ACTIVITY_NEW_TASK is set.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 人群切换. */
public class GroupUpdateActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, GroupUpdateActivity.class);
        context.startActivity(intent);
    }
}
