package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.app.Activity;

/** 直播管理. */
public class LiveManageActivity extends Activity {
}
