// Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose decoder is native code: it shows
// the GIF's first frame as the framework decodes it and keeps the playing state and position that
// start, stop and seekTo set.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class GifDrawable extends Drawable implements Animatable {

    private final Drawable frame;
    private boolean running = true;
    private long startedAt = SystemClock.uptimeMillis();
    private int position;

    public GifDrawable(Resources res, int id) {
        frame = res.getDrawable(id, null);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startedAt = SystemClock.uptimeMillis() - position;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (running) {
            position = getCurrentPosition();
            running = false;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Moves playback to the given time in milliseconds. */
    public void seekTo(int ms) {
        // Negative positions are kept too; the library's seekTo throws IllegalArgumentException on
        // a negative position.
        position = ms;
        startedAt = SystemClock.uptimeMillis() - ms;
        invalidateSelf();
    }

    private int getCurrentPosition() {
        return running ? (int) (SystemClock.uptimeMillis() - startedAt) : position;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        frame.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        frame.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // This is a fixed value here; the library answers OPAQUE for an opaque GIF drawn at full
        // alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
