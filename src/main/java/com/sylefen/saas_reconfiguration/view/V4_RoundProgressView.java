/*
 * Draws a light grey full circle as the track, then an arc over it in the foreground colour. Both
 * setters store a value and call invalidate, so onDraw picks up the change on the next frame.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with the progress (0-100) in its foreground colour. */
public class V4_RoundProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int foregroundColor = Color.GREEN;
    private int progress;

    public V4_RoundProgressView(Context context) {
        this(context, null);
    }

    public V4_RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 3dp converted to pixels by the display density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setRoundForegroundColor(int color) {
        foregroundColor = color;
        invalidate();
    }

    public void setRoundProgress(int percent) {
        // Clamped so the sweep stays between 0 and 360 degrees; e.g. 150 becomes 100, a full ring,
        // and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke because the stroke is centred on the oval's edge
        // and would otherwise be clipped by the view's bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(foregroundColor);
        // progress × 3.6 turns a percentage into degrees; e.g. 25 sweeps 90 degrees, from the top
        // round to the right.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
