/*
 * Shows a dialog that explains how one score is given. The type picks both the title and which
 * text of a GetScoreRuleDescApi.Entity fills the body, and the close control dismisses the dialog.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.api.GetScoreRuleDescApi;

/** Explains a score: type 0 the total score, type 1 the emotion score; the rule may be null. */
public class ScoreRuleDialog extends Dialog {

    private final int type;

    private final GetScoreRuleDescApi.Entity rule;

    public ScoreRuleDialog(Context context, int type, GetScoreRuleDescApi.Entity rule) {
        super(context);
        this.type = type;
        this.rule = rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_dialog_score_rule);
        ((TextView) findViewById(R.id.score_rule_title)).setText(type == 0
                ? R.string.practice_score_rule_total : R.string.practice_score_rule_emotion);
        // Any type other than 0 takes the emotion text, so type 5 acts like type 1. A null rule
        // leaves the body empty.
        String text = rule == null ? null : type == 0 ? rule.totalScoreRule : rule.emotionScoreRule;
        ((TextView) findViewById(R.id.score_rule_content)).setText(text);
        findViewById(R.id.score_rule_close).setOnClickListener(v -> dismiss());
    }
}
