/*
 * Opens the user's comments screen with no extras; start adds no new-task flag, so call it from an
 * Activity.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 我的评论. */
public class MyCommentActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        context.startActivity(intent);
    }
}
