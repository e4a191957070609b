package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;

/** 个人信息 (extra "user": the UserInfoVo). */
public class UserInfoActivity extends Activity {
}
