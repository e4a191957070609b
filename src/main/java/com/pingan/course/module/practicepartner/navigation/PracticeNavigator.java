/*
 * Builds the intent that opens PracticeActivity, carrying the exercise, question bank, time limit,
 * practice flag and extra text under fixed keys.
 */
package com.pingan.course.module.practicepartner.navigation;

import android.content.Context;
import android.content.Intent;

import com.pingan.course.module.practicepartner.activity.PracticeActivity;

/** Starts the module's practice screens. */
public final class PracticeNavigator {

    /**
     * Only static helpers here; the class is never instantiated.
     */
    private PracticeNavigator() {
    }

    /** Opens the answering screen of a question bank of an exercise. */
    public static void startPractice(Context context, String exerciseId, String quesBankId,
            int timeLimited, boolean isPractice, String extra) {
        Intent intent = new Intent(context, PracticeActivity.class);
        // The receiving screen must read these exact keys, spelling included. Renaming a key here
        // alone makes that value arrive missing.
        intent.putExtra("exercies_id", exerciseId);
        intent.putExtra("question_bank_id", quesBankId);
        intent.putExtra("time_limited", timeLimited);
        intent.putExtra("is_practice", isPractice);
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }
}
