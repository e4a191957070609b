/*
 * Opens the practice history screen for one practice, passing its aiTrainId as a long extra.
 */
package com.sylefen.saas_reconfiguration.modules.practise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 练习记录. */
public class PractiseHistoryActivity extends Activity {

    public static void start(Context context, long aiTrainId) {
        Intent intent = new Intent(context, PractiseHistoryActivity.class);
        // The id is a long, so the screen must read it with getLongExtra.
        intent.putExtra("aiTrainId", aiTrainId);
        context.startActivity(intent);
    }
}
