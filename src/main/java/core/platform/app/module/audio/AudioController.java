package core.platform.app.module.audio;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/** Plays a course's audio with a seek bar, time labels and a play icon. */
public class AudioController {

    /** Told of the playback's play, pause, end, readiness and seeks. */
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

    public boolean firstPlay = true;

    public AudioController(SeekBar seekBar, TextView durationText, TextView currentText, ImageView playIcon) {
    }

    public void setListener(Callback callback) {
    }

    public void setEnabled(boolean enabled, String disabledToast) {
    }

    public void seekTo(int progress) {
    }

    public void reset() {
    }

    public void play(String url) {
    }

    public boolean isPlaying() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void release() {
    }
}
