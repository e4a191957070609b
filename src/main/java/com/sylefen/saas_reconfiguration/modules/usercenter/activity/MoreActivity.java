package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;

/** 更多. */
public class MoreActivity extends Activity {
}
