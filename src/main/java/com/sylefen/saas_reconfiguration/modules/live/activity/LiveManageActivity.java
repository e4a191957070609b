package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.app.Activity;

/** 直播管理: the smallest screen its callers start. */
public class LiveManageActivity extends Activity {
}
