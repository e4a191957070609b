/*
 * Opens the study statistics screen with a user id and a user name as String extras; a null id is
 * put in as null, not left out.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 学习统计 (null user: the signed-in user). */
public class StudyStatisticalActivity extends Activity {

    public static void start(Context context, String userId, String userName) {
        Intent intent = new Intent(context, StudyStatisticalActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }
}
