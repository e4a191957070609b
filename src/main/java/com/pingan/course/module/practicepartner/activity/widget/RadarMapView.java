/*
 * Draws the whole chart in onDraw from titles and values. It draws five concentric polygons and
 * one spoke with a label per title. When values are set, it then draws the value polygon, filled
 * with a vertical gradient and outlined. The colour fields are public and read at draw time, so
 * changing them shows only after an invalidate, while setTitles and setValues invalidate
 * themselves.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar chart: one axis per title, a web of five rings drawn in lineColor, and the values (0-100)
 * as a polygon filled from startColor to endColor.
 */
public class RadarMapView extends View {

    public int lineColor = Color.GRAY;
    public int startColor = Color.LTGRAY;
    public int endColor = Color.GRAY;

    private String[] titles = new String[0];

    private float[] values = new float[0];

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarMapView(Context context) {
        this(context, null);
    }

    public RadarMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Sets the label size to 12 sp, converted to pixels with the font scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        invalidate();
    }

    /** One value per title, from 0 to 100. */
    public void setValues(float[] values) {
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titles.length;
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text heights outside the outer ring for the labels: a 400x300 px view with 36
        // px text gives min(200, 150) - 72 = 78 px.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        linePaint.setColor(lineColor);
        // Ring k has k/5 of the full radius, so the rings mark the values 20, 40, 60, 80 and 100.
        for (int ring = 1; ring <= 5; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / 5f, null), linePaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, linePaint);
            // Labels sit one text height beyond the end of each spoke; adding a third of the text
            // size lowers the baseline so the text sits roughly centred on that point.
            canvas.drawText(titles[i], (float) (cx + (radius + textPaint.getTextSize()) * Math.cos(angle)),
                    (float) (cy + (radius + textPaint.getTextSize()) * Math.sin(angle)) + textPaint.getTextSize() / 3,
                    textPaint);
        }
        if (values.length > 0) {
            // The gradient runs top to bottom across the outer ring, with startColor at the top;
            // CLAMP holds the edge colours beyond that range.
            fillPaint.setShader(new LinearGradient(0, cy - radius, 0, cy + radius, startColor, endColor,
                    Shader.TileMode.CLAMP));
            Path path = polygon(cx, cy, radius, values);
            canvas.drawPath(path, fillPaint);
            // The same path is stroked after filling, so the outline lies over the edge of the
            // fill.
            canvas.drawPath(path, linePaint);
        }
    }

    private Path polygon(float cx, float cy, float radius, float[] scale) {
        Path path = new Path();
        for (int i = 0; i < titles.length; i++) {
            // A null scale draws a full-radius ring. Otherwise each vertex sits at value/100 of
            // the radius, with missing values treated as 0: value 50 on a 78 px radius gives 39
            // px. Values above 100 reach past the outer ring.
            float r = scale == null ? radius : radius * (i < scale.length ? scale[i] : 0) / 100f;
            double angle = angle(i, titles.length);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // Closing joins the last vertex back to the first.
        path.close();
        return path;
    }

    private static double angle(int i, int count) {
        // Axis 0 points straight up (-π/2) and the others follow clockwise on screen, where y
        // grows downward: with 4 titles the axes point up, right, down and left.
        return -Math.PI / 2 + 2 * Math.PI * i / count;
    }
}
