/*
 * Draws one bubble as a TextView. setType picks the circle colour and the name, setScore the
 * number and the size, and both rewrite the two-line text. resize rebuilds RelativeLayout params
 * from posX and posY each time it runs, so the bubble only moves when it runs. The speed and
 * parent-size fields are only stored here, for the code that moves the bubble.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.course.module.practicepartner.R;

/**
 * A micro-emotion bubble: the expression's name and score in a circle whose size grows with the
 * score. It moves inside its parent by margins set from posX and posY.
 */
public class ExpressionView extends TextView {

    /** The gap kept to the parent's edges, in pixels. */
    public static final int MARGIN = 8;

    /** Bubble colours by type 1-7. */
    private static final int[] COLORS = {0xFF3D8BFF, 0xFF9E9E9E, 0xFFFF5A56, 0xFFFF8839,
            0xFF8E6CFF, 0xFFFFB300, 0xFF26A69A};

    /**
     * Movement state read and written by whatever animates the bubble; nothing in this class reads
     * the speeds.
     */
    public int speedX;
    public int speedY;
    /**
     * Left and top margins in pixels; they reach the layout only when resize runs.
     */
    public int posX;
    public int posY;
    public int parentWidth;
    public int parentHeight;
    /**
     * Set by resize to the bubble's diameter in pixels; the width and height are always equal.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Starts at 1, the first colour and name, until setType is called.
     */
    private int type = 1;

    private int score;

    public ExpressionView(Context context, int parentWidth, int parentHeight) {
        super(context);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        // Sizes the bubble for score 0, which is 44 dp, before any type or score is set.
        resize();
    }

    /** The expression, 1-7 in the order of R.array.practice_analysis_expression_array. */
    public void setType(int type) {
        this.type = type;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // type must be at least 1. Type 1 maps to index 0, and values above 7 wrap: 9 gives (9 -
        // 1) % 7 = 1, the second colour.
        circle.setColor(COLORS[(type - 1) % COLORS.length]);
        setBackground(circle);
        updateText();
    }

    public void setScore(int score) {
        this.score = score;
        // Resizing also re-reads posX and posY, so a changed position is applied here as well.
        resize();
        updateText();
    }

    public int getScore() {
        return score;
    }

    public int getMarginLeft() {
        // Returns the stored posX, which matches the real layout margin only if resize has run
        // since posX last changed.
        return posX;
    }

    public int getMarginTop() {
        return posY;
    }

    private void updateText() {
        // Names are read from resources on every update and wrap by the array's length, the same
        // way the colours do.
        String[] names = getResources().getStringArray(R.array.practice_analysis_expression_array);
        setText(names[(type - 1) % names.length] + "\n" + score);
    }

    private void resize() {
        float density = getResources().getDisplayMetrics().density;
        // The diameter grows 0.3 dp per point of score, clamped to 0-100, from 44 dp up to 74 dp:
        // score 50 gives 59 dp, which is 118 px at density 2.
        viewWidth = (int) ((44 + Math.max(0, Math.min(100, score)) * 0.3f) * density);
        viewHeight = viewWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // Right and bottom margins stay 0; only the left and top margins place the bubble.
        params.setMargins(posX, posY, 0, 0);
        setLayoutParams(params);
    }
}
