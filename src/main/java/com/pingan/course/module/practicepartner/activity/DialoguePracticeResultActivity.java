package com.pingan.course.module.practicepartner.activity;

import com.pingan.base.activity.BaseActivity;

/**
 * One dialogue answer's result; started with the extras "record_item" (QuesRecordItemEntity),
 * "question_index" and, when known, "sore_rule".
 */
public class DialoguePracticeResultActivity extends BaseActivity {
}
