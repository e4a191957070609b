/*
 * Opens the practice ranking for one practice, with the practice id and a ranking type as extras.
 */
package com.sylefen.saas_reconfiguration.modules.practise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 练习排行. */
public class PractiseRankActivity extends Activity {

    public static void start(Context context, long aiTrainId, int type) {
        Intent intent = new Intent(context, PractiseRankActivity.class);
        intent.putExtra("aiTrainId", aiTrainId);
        // type is an int whose values are not named here.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
