/*
 * setDrawJson and the show methods only store data and call invalidate; onDraw does all the
 * drawing. It either writes a centered state text, or fits the drawing into the view and traces
 * each stroke as a polyline.
 */
package com.pingan.course.module.practicepartner.pratice_detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.JsonParseException;
import com.pingan.base.util.JsonUtils;
import com.pingan.course.module.practicepartner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Replays a drawing from its JSON ({"width", "height", "strokes": [{"color", "width", "points":
 * [x0, y0, x1, y1, ...]}]}), scaled to fit, or shows that it is loading or failed; a tap on the
 * failed state asks the listener to retry.
 */
public class PracticeDrawView extends View {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    public interface OnOptionListener {
        void onRetry();
    }

    /** The drawing as stored. */
    public static class Drawing {
        public float width;
        public float height;
        public List<Stroke> strokes;
    }

    public static class Stroke {
        public String color;
        public float width;
        public float[] points;
    }

    /**
     * Public and read by onDraw and by the click handler. Setting it directly skips the invalidate
     * that the show methods do.
     */
    public int state = STATE_CONTENT;

    /**
     * setDrawJson clears this on bad input. A direct assignment needs an invalidate call before it
     * appears.
     */
    public Drawing drawing;

    private OnOptionListener listener;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PracticeDrawView(Context context) {
        this(context, null);
    }

    public PracticeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled pixels, so the state text follows the user's font size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        // The listener is read at tap time, so a listener set after construction still gets the
        // retry.
        setOnClickListener(v -> {
            if (state == STATE_ERROR && listener != null) {
                listener.onRetry();
            }
        });
    }

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    /** The drawing to show; null or text that is no drawing shows an empty canvas. */
    public void setDrawJson(String json) {
        // Setting the drawing does not change the state. A view that shows loading or error keeps
        // showing that text until showContent is called.
        Drawing parsed = null;
        if (json != null) {
            try {
                parsed = JsonUtils.fromJson(json, Drawing.class);
            } catch (JsonParseException e) {
                parsed = null;
            }
        }
        drawing = parsed;
        invalidate();
    }

    private void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != STATE_CONTENT) {
            String text = getContext().getString(state == STATE_LOADING
                    ? R.string.practice_draw_loading : R.string.practice_draw_error);
            // drawText takes the baseline as y, so the text sits slightly above the exact center.
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        // A drawing without strokes, or with a non-positive size, draws nothing. This check also
        // keeps the divisions below from dividing by zero.
        if (drawing == null || drawing.strokes == null || drawing.width <= 0 || drawing.height <= 0) {
            return;
        }
        // Uniform fit: the smaller ratio keeps the aspect ratio, and dx and dy center the rest.
        // For example, a 540×540 drawing in a 1080×720 view gives scale = min(2, 1.333) = 1.333,
        // dx = (1080 − 720) / 2 = 180 and dy = 0.
        float scale = Math.min(getWidth() / drawing.width, getHeight() / drawing.height);
        float dx = (getWidth() - drawing.width * scale) / 2;
        float dy = (getHeight() - drawing.height * scale) / 2;
        for (Stroke stroke : drawing.strokes) {
            if (stroke.points == null || stroke.points.length < 2) {
                continue;
            }
            Path path = new Path();
            path.moveTo(dx + stroke.points[0] * scale, dy + stroke.points[1] * scale);
            // Points are x, y pairs. An odd trailing value has no partner and is skipped, because
            // i + 1 must still be in range.
            for (int i = 2; i + 1 < stroke.points.length; i += 2) {
                path.lineTo(dx + stroke.points[i] * scale, dy + stroke.points[i + 1] * scale);
            }
            strokePaint.setColor(stroke.color == null ? Color.BLACK : Color.parseColor(stroke.color));
            // Stroke width scales with the drawing but never falls below 1 pixel; a missing color
            // falls back to black.
            strokePaint.setStrokeWidth(Math.max(1, stroke.width * scale));
            canvas.drawPath(path, strokePaint);
        }
    }
}
