/*
 * Opens the raffle history screen with no extras; start sets no new-task flag, so call it from an
 * Activity.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 抽奖历史. */
public class RaffleHistoryActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RaffleHistoryActivity.class);
        context.startActivity(intent);
    }
}
