/*
 * Builds five star ImageViews in a horizontal row. The score shows as the first stars being
 * selected, and a tap both updates that and notifies the listener.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylefen.manager_unilumin.R;

/** A row of five stars the user can grade with: a tap on a star scores up to it, unless locked. */
public class GradeView extends LinearLayout {

    private static final int STARS = 5;

    /** Told of each new score. */
    public interface OnScoreChangeListener {
        void onScoreChanged(int score);
    }

    private int score;
    private boolean canSelect = true;
    private OnScoreChangeListener listener;

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each star is 24 dp tall, with size/8 side padding and width size+size/4. At density 2
        // that gives 48 px tall, 60 px wide and 6 px of padding.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            // Captured per star, so the second star always scores 2.
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.course_icon_state);
            star.setPadding(size / 8, 0, size / 8, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While locked, taps change nothing and notify no one; setNormalStars still
                    // works.
                    if (!canSelect) {
                        return;
                    }
                    setNormalStars(stars);
                    // Only taps reach the listener; setNormalStars called from code does not.
                    if (listener != null) {
                        listener.onScoreChanged(stars);
                    }
                }
            });
            addView(star, new LayoutParams(size + size / 4, size));
        }
    }

    /** Lights the first stars (the score). */
    public void setNormalStars(int stars) {
        score = stars;
        // Selects children 0 to stars-1. A value of 3 selects the first three and 0 clears all.
        // Any value above 5 selects all five, though score keeps the larger number.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i < stars);
        }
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
