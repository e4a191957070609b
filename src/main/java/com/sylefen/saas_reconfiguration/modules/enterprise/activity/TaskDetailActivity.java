package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.app.Activity;

/** 任务详情 (extra "taskVo": the ToDoTaskVo). */
public class TaskDetailActivity extends Activity {
}
