/*
 * Opens the exercise result screen through an explicit intent.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The result of a course's exercises. */
public class CourseExercisesResultActivity extends Activity {

    public static void start(Context context, long examId, long courseId) {
        Intent intent = new Intent(context, CourseExercisesResultActivity.class);
        // Both ids go in as long extras, so the screen has to read them with getLongExtra.
        intent.putExtra("examId", examId);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }
}
