package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of five stars the user can grade with. */
public class GradeView extends LinearLayout {

    /** Told of each new score. */
    public interface OnScoreChangeListener {
        void onScoreChanged(int score);
    }

    private int score;
    private boolean canSelect = true;
    private OnScoreChangeListener listener;

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalStars(int stars) {
        score = stars;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public int getGradeScore() {
        return score;
    }

    public void setOnScoreChangeListener(OnScoreChangeListener listener) {
        this.listener = listener;
    }
}
