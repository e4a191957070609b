/*
 * Draws the UserSession user id as a tiled, rotated, nearly transparent text pattern over the
 * whole view.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import core.platform.app.config.store.UserSession;

/** A faint overlay repeating the signed-in user's id across the screen; it takes no touches. */
public class WatermarkView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(24, 0, 0, 0));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String mark = UserSession.getUserId();
        // With an empty id, nothing is drawn.
        if (mark.isEmpty()) {
            return;
        }
        // Spacing is eight text sizes; 14 sp at a scaled density of 2 gives 28 px text and 224 px
        // steps.
        float step = paint.getTextSize() * 8;
        // save and restore confine the rotation to this draw.
        canvas.save();
        canvas.rotate(-20, getWidth() / 2f, getHeight() / 2f);
        // Starting one view size before the view and ending one size after it keeps the corners
        // covered once the grid is turned by 20 degrees.
        for (float y = -getHeight(); y < getHeight() * 2; y += step) {
            for (float x = -getWidth(); x < getWidth() * 2; x += step) {
                canvas.drawText(mark, x, y, paint);
            }
        }
        canvas.restore();
    }
}
