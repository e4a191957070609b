/*
 * Wraps one MediaPlayer through play, asynchronous preparation and start; the prepared flag guards
 * every call into the player between preparation and stop or release. While it plays, a runnable
 * on the main looper refreshes the seek bar and the current-time label every 500 ms. It stops
 * reposting once playback ends or pauses. Positions are whole seconds, with the seek bar maximum
 * set to the duration divided by 1000. When disabled, touches on the seek bar are consumed instead
 * of dragging it.
 */
package core.platform.app.module.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import core.platform.app.util.DateUtils;

/**
 * Plays a course's audio on Android's MediaPlayer: the seek bar and labels follow it in seconds,
 * the play icon is selected while it plays, and a disabled seek bar answers a touch with a toast.
 */
public class AudioController {

    /** Told of the playback's play (resume), pause, end, readiness and seeks. */
    public static class Callback {
        public void onPlay() {
        }

        public void onPause() {
        }

        public void onComplete() {
        }

        public void onPrepared() {
        }

        public void onProgressSeek(int current, int total) {
        }
    }

    /** True until a play starts, and again after it ends or stops. */
    public boolean firstPlay = true;

    /**
     * Bound to the main looper so progress updates always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SeekBar seekBar;
    private final TextView durationText;
    private final TextView currentText;
    private final ImageView playIcon;
    private MediaPlayer player;
    private boolean prepared;
    private boolean enabled = true;
    private String disabledToast;
    /**
     * Starts as an empty Callback so the playback code can call it without null checks.
     */
    private Callback callback = new Callback();

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            showProgress();
            // Reposts only while playing, so a pause, the end or a stop ends the loop at its next
            // tick.
            if (isPlaying()) {
                handler.postDelayed(this, 500L);
            }
        }
    };

    public AudioController(SeekBar seekBar, TextView durationText, TextView currentText, ImageView playIcon) {
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.currentText = currentText;
        this.playIcon = playIcon;
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the seek bar handle the touch normally; returning true
                // below consumes it, so a disabled bar never moves.
                if (enabled) {
                    return false;
                }
                // The toast appears only when the finger lifts, so one touch gives one toast.
                if (event.getAction() == MotionEvent.ACTION_UP && !TextUtils.isEmpty(disabledToast)) {
                    Toast.makeText(v.getContext(), disabledToast, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    /** Whether the user may drag the progress; when not, a touch shows disabledToast. */
    public void setEnabled(boolean enabled, String disabledToast) {
        this.enabled = enabled;
        this.disabledToast = disabledToast;
    }

    /** Moves to a second of the audio. */
    public void seekTo(int progress) {
        if (prepared) {
            // Seconds to milliseconds: progress 75 seeks to 75000 ms.
            player.seekTo(progress * 1000);
            showProgress();
            // Passes the requested second and the bar's maximum, which is the duration in seconds.
            callback.onProgressSeek(progress, seekBar.getMax());
        }
    }

    /** Makes a new player for the next play. */
    public void reset() {
        release();
        player = new MediaPlayer();
    }

    public void play(String url) {
        // Cleared as soon as play is called, before preparation finishes.
        firstPlay = false;
        // release() leaves the field null, so a player is built again here.
        if (player == null) {
            player = new MediaPlayer();
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // e.g. a 185500 ms track gives a maximum of 185 seconds; the remaining 500 ms is
                // dropped.
                seekBar.setMax(mp.getDuration() / 1000);
                durationText.setText(DateUtils.formatTime(mp.getDuration() / 1000));
                callback.onPrepared();
                mp.start();
                playIcon.setSelected(true);
                // Starts the progress loop now that playback has begun.
                handler.post(progress);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                firstPlay = true;
                playIcon.setSelected(false);
                showProgress();
                callback.onComplete();
            }
        });
        try {
            player.setDataSource(url);
            // Preparation runs in the background; the prepared listener above starts playback when
            // it finishes.
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("AudioController", "cannot play " + url, e);
        }
    }

    public boolean isPlaying() {
        // Checks prepared first so the player is not queried before preparation or after release
        // has nulled it.
        return prepared && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            playIcon.setSelected(false);
            callback.onPause();
        }
    }

    public void resume() {
        // Resumes only a prepared player that is not playing; before preparation, the listener in
        // play starts playback instead.
        if (prepared && !player.isPlaying()) {
            player.start();
            playIcon.setSelected(true);
            handler.post(progress);
            callback.onPlay();
        }
    }

    /** Stops the audio (a playing one reports its pause); the next tap plays it afresh. */
    public void stop() {
        // The pause comes first so a playing track fires onPause and resets the icon before it
        // stops.
        pause();
        handler.removeCallbacks(progress);
        if (prepared) {
            // prepared is cleared so that seeks, resume and progress updates are ignored until the
            // next preparation.
            player.stop();
            prepared = false;
        }
        firstPlay = true;
    }

    public void release() {
        handler.removeCallbacks(progress);
        prepared = false;
        if (player != null) {
            player.release();
            // Nulled so that the next play builds a new player.
            player = null;
        }
    }

    private void showProgress() {
        if (prepared) {
            // Milliseconds to whole seconds, the seek bar's scale.
            seekBar.setProgress(player.getCurrentPosition() / 1000);
            currentText.setText(DateUtils.formatTime(player.getCurrentPosition() / 1000));
        }
    }
}
