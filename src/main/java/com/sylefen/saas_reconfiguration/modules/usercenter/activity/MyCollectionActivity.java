/*
 * Opens the collection screen with no extras; an Activity context is needed, because start adds no
 * new-task flag.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 我的收藏. */
public class MyCollectionActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }
}
