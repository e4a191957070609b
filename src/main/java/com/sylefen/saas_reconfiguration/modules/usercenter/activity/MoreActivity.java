package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;

/** 更多: the smallest screen its callers start. */
public class MoreActivity extends Activity {
}
