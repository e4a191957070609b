package com.pingan.course.module.practicepartner.activity;

import com.pingan.base.activity.BaseActivity;

/**
 * The answering screen of a question bank; started by PracticeNavigator with the extras
 * "exercies_id", "question_bank_id", "time_limited", "is_practice" and "extra".
 */
public class PracticeActivity extends BaseActivity {
}
