package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.app.Activity;

/** The exam screen, started with the exam's id, type, duration, bean, course and ticket. */
public class ExamDoingActivity extends Activity {
}
