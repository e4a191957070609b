package com.pingan.course.module.practicepartner.activity;

import com.pingan.base.activity.BaseActivity;

/** The robot practice card of an exercise; started with the extra "id" (the exercise id). */
public class RobotCardActivity extends BaseActivity {
}
