package com.pingan.course.module.practicepartner.activity;

import com.pingan.base.activity.BaseActivity;

/** The marked-question list; started with the extra "page_from". */
public class SignQuestionActivity extends BaseActivity {
}
