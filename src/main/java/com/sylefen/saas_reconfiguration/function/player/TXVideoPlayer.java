/*
 * Plays one video at a time through a MediaPlayer drawn on a SurfaceView, with a bottom control
 * bar built in code. play() releases any old player, creates a new one and prepares it
 * asynchronously. Only after onPrepared sets prepared do the controls, getters and progress
 * updates act, so every method checks that flag. A main-thread Handler reruns the progress task
 * every 500 ms while playing, moving the seek bar and time text, both in whole seconds. The
 * SurfaceHolder callbacks and play() meet through surfaceHolder, so the display attaches whichever
 * of them comes second.
 */
package com.sylefen.saas_reconfiguration.function.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;

import java.io.IOException;

import core.platform.app.util.DateUtils;
import core.platform.app.widget.player.VideoPlayer;

/**
 * The course video player, on Android's MediaPlayer and a SurfaceView, with a control bar: play /
 * pause, a seek bar (usable only while progress may be switched), the time, the speed and full
 * screen. It reports the playback's readiness, start, pause, resume, end and speed to its callback.
 */
public class TXVideoPlayer extends VideoPlayer implements SurfaceHolder.Callback {

    /** Told of the playback's start, pause, resume, end, readiness and speed. */
    public static class VideoCallback {
        public void onStart() {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onComplete() {
        }

        public void onPrepared() {
        }

        public void onSpeedChange(float oldSpeed, float speed) {
        }
    }

    /**
     * Cycled in order by changeSpeed; after the last entry it wraps back to the first.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    /**
     * Bound to the main looper, so the progress task touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout controlBar;
    private final TextView playButton;
    private final SeekBar seekBar;
    private final TextView timeText;
    private final TextView speedButton;
    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    /**
     * Starts as a do-nothing instance, so the playback code can call it without a null check
     * before setVideoCallback is used.
     */
    private VideoCallback callback = new VideoCallback();
    private String url;
    /**
     * Set only in onPrepared and cleared by stopPlayback and release. While it is false, player
     * may be null or unprepared, so every player call is gated on it.
     */
    private boolean prepared;
    /**
     * Off by default, so taps on the video do not toggle the control bar until
     * setGestureEnable(true) is called.
     */
    private boolean gestureEnable;
    private float speed = 1.0f;

    /**
     * Reschedules itself every 500 ms only while playing. After a pause or completion it runs once
     * more and then stops; resume and onPrepared post it again.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (isPlaying()) {
                handler.postDelayed(this, 500L);
            }
        }
    };

    public TXVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Tapping the video shows or hides the bar, but only while gestures are enabled.
        surface.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gestureEnable) {
                    controlBar.setVisibility(controlBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
        controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        controlBar.setBackgroundColor(Color.argb(128, 0, 0, 0));
        // Only the play button gets a label here; timeText and speedButton pass 0 and are filled
        // in later.
        playButton = label(context, R.string.course_video_play);
        seekBar = new SeekBar(context);
        timeText = label(context, 0);
        speedButton = label(context, 0);
        TextView fullButton = label(context, R.string.course_video_full);
        controlBar.addView(playButton);
        // Width 0 with weight 1 gives the seek bar all the width the other controls leave.
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controlBar.addView(timeText);
        controlBar.addView(speedButton);
        controlBar.addView(fullButton);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Float concatenation gives labels such as 1.0X and 1.25X.
        speedButton.setText(speed + "X");
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    resume();
                }
            }
        });
        speedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSpeed();
            }
        });
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            // Seeks once, when the drag ends, rather than on every change. The programmatic
            // setProgress in showProgress never reaches this method, so progress updates do not
            // feed back into seeks.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo(bar.getProgress());
            }
        });
    }

    /**
     * Builds a white TextView with 8 dp padding on every side, for example 16 px at density 2. A
     * text of 0 means no resource, and the label stays empty.
     */
    private TextView label(Context context, int text) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        if (text != 0) {
            label.setText(text);
        }
        return label;
    }

    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }

    public void setSpeedVisible(boolean visible) {
        speedButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Whether the user may drag the progress. */
    public void setCanSwitchProgress(boolean can) {
        seekBar.setEnabled(can);
    }

    public void setVideoCallback(VideoCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the listener in the field inherited from VideoPlayer.
     */
    public void setTXVideoPlayerListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    public String getVideoResourcesUrl() {
        return url;
    }

    /** The position in seconds. */
    public int getCurrentPlaybackTime() {
        // Integer division truncates, so a position of 61999 ms reports 61. Returns 0 before
        // preparing and after a stop.
        return prepared ? player.getCurrentPosition() / 1000 : 0;
    }

    /** The length in seconds. */
    public int getDuration() {
        return prepared ? player.getDuration() / 1000 : 0;
    }

    public boolean isVertical() {
        // Compares the frame's height with its width, so a square or not yet prepared video counts
        // as not vertical.
        return prepared && player.getVideoHeight() > player.getVideoWidth();
    }

    private boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** Plays an address or a local file from its start (startSeconds: a Number of seconds, or null). */
    public void play(String url, Object startSeconds) {
        // Releasing first leaves at most one MediaPlayer alive and resets prepared, so the old
        // player's state cannot carry over to the new one.
        release();
        this.url = url;
        // Anything that is not a Number, null included, starts at 0; a Double of 12.9 truncates to
        // 12.
        final int start = startSeconds instanceof Number ? ((Number) startSeconds).intValue() : 0;
        player = new MediaPlayer();
        // If the surface does not exist yet, surfaceCreated attaches it later.
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Set first, so getDuration and the seek bar maximum below read real values.
                prepared = true;
                seekBar.setMax(getDuration());
                // The callback hears onPrepared before playback starts and onStart only after
                // mp.start().
                callback.onPrepared();
                // Seeks before starting, so playback begins at the saved second; for example,
                // start 90 seeks to 90000 ms.
                if (start > 0) {
                    mp.seekTo(start * 1000);
                }
                mp.start();
                playButton.setText(R.string.course_video_pause);
                handler.post(progress);
                callback.onStart();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setText(R.string.course_video_play);
                // Shows the final position, because the progress task stops once isPlaying turns
                // false.
                showProgress();
                callback.onComplete();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            // On this failure prepared stays false, so every control stays a no-op until the next
            // play().
            Log.e("TXVideoPlayer", "cannot play " + url, e);
        }
    }

    public void pause() {
        // Ignored when not playing, so onPause is never reported twice in a row.
        if (isPlaying()) {
            player.pause();
            playButton.setText(R.string.course_video_play);
            callback.onPause();
        }
    }

    public void resume() {
        // Restarts a prepared player that is paused or finished. It does nothing after
        // stopPlayback, because that clears prepared.
        if (prepared && !player.isPlaying()) {
            player.start();
            playButton.setText(R.string.course_video_pause);
            handler.post(progress);
            callback.onResume();
        }
    }

    public void seekTo(int seconds) {
        if (prepared) {
            // The seconds come from the seek bar, whose maximum is the duration in seconds.
            player.seekTo(seconds * 1000);
            showProgress();
        }
    }

    private void changeSpeed() {
        // Finds the current index and takes the next one. At 2.0 the match is index 3, and (3+1)%4
        // picks 1.0; if nothing matches, next stays 0. Exact float comparison holds because speed
        // only ever takes values copied from SPEEDS.
        int next = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            if (SPEEDS[i] == speed) {
                next = (i + 1) % SPEEDS.length;
            }
        }
        float old = speed;
        speed = SPEEDS[next];
        speedButton.setText(speed + "X");
        // Before preparing, only the field and the label change.
        if (prepared) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
        // Reported even when no player is prepared.
        callback.onSpeedChange(old, speed);
    }

    private void showProgress() {
        if (prepared) {
            // The bar and the text both use whole seconds; turning them into text is left to
            // DateUtils.formatTime.
            seekBar.setProgress(getCurrentPlaybackTime());
            timeText.setText(DateUtils.formatTime(getCurrentPlaybackTime()) + "/" + DateUtils.formatTime(getDuration()));
        }
    }

    /** Stops playing; clear also forgets the address. */
    public void stopPlayback(boolean clear) {
        // Removing the pending task first keeps it from touching the stopped player.
        handler.removeCallbacks(progress);
        if (prepared) {
            // The player stays allocated; only play() or release() frees it. With prepared
            // cleared, resume cannot restart it.
            player.stop();
            prepared = false;
        }
        if (clear) {
            url = null;
        }
    }

    public void release() {
        handler.removeCallbacks(progress);
        // Can be called more than once, because a null player is skipped.
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a player created by a later play() can attach to it.
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Dropped together with the surface, so neither the field nor the player keeps a destroyed
        // surface.
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
