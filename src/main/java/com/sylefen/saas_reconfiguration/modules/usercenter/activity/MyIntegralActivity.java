/*
 * Opens the points screen with no extras; call start from an Activity, because it sets no new-task
 * flag.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 我的积分. */
public class MyIntegralActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyIntegralActivity.class);
        context.startActivity(intent);
    }
}
