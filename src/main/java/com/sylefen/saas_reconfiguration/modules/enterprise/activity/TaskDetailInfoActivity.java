/*
 * Opens the task info screen through start, which passes the task id as a String extra and
 * fromToDo as a boolean extra.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** 任务信息. */
public class TaskDetailInfoActivity extends Activity {

    /**
     * Needs an Activity context, because no new-task flag is set.
     */
    public static void start(Context context, String taskId, boolean fromToDo) {
        Intent intent = new Intent(context, TaskDetailInfoActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("fromToDo", fromToDo);
        context.startActivity(intent);
    }
}
