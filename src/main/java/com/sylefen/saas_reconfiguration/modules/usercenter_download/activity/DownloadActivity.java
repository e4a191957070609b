/*
 * Opens the offline download screen with no extras; start sets no new-task flag, so pass an
 * Activity context.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 离线下载. */
public class DownloadActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadActivity.class);
        context.startActivity(intent);
    }
}
