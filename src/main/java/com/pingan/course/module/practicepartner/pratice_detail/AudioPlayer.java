/*
 * Plays the clips of one voice item in order and reports progress to registered listeners. play()
 * swaps in a new MediaPlayerHelper, resets the item's index to 0 and starts its first clip. Each
 * completion then either moves on through playNextAudio or, after the last clip, stops and calls
 * onAllCompleted. Playback state lives on the QuesVoiceVO itself (currentPlayIndex, isPlaying), so
 * the holder of the item can read it. pause, resume and stop use both the player and currentVoice,
 * so they work only after play has run.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecordDetail;
import com.pingan.base.util.JsonUtils;
import com.pingan.common.core.log.LogUtils;
import com.pingan.common.core.media.MediaPlayerHelper;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
    public static final String TAG = AudioPlayer.class.getSimpleName();

    /**
     * Created at class initialization, so it posts to the looper of the thread that first loads
     * AudioPlayer; playNextAudio uses it to start the next clip after the completion callback has
     * returned.
     */
    public static Handler handler = new Handler();

    public MediaPlayerHelper mediaPlayer;
    public boolean preparing;
    public Context context;

    public interface OptionListener {
        void onVoiceStart(QuesBankRecordDetail.QuesVoiceVO data);

        void onAllCompleted(QuesBankRecordDetail.QuesVoiceVO data);
    }

    public List<OptionListener> listeners = new ArrayList<>();
    /**
     * Set by play and cleared to null by stop; the completion and error callbacks read its index
     * and flag.
     */
    public QuesBankRecordDetail.QuesVoiceVO currentVoice;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public static AudioPlayer create(Context context) {
        return new AudioPlayer(context);
    }

    public void addOnOptionListener(OptionListener listener) {
        listeners.add(listener);
    }

    /**
     * A new player is built on every call and any earlier one released, so a new item always
     * starts at clip 0 on a fresh player. Listeners get no onVoiceStart for this first clip; that
     * callback fires only for clips started by playNextAudio.
     */
    public final synchronized void play(final QuesBankRecordDetail.QuesVoiceVO data) {
        currentVoice = data;
        LogUtils.d(TAG, "startPlay");
        if (this.mediaPlayer == null) {
            this.mediaPlayer = createPlayer();
        } else {
            this.mediaPlayer.release();
            this.mediaPlayer = createPlayer();
        }
        data.currentPlayIndex = 0;
        data.isPlaying = true;
        String audio = data.audioDataList.get(data.currentPlayIndex);
        LogUtils.d(TAG, "11 audio : " + audio + ", index : " + data.currentPlayIndex);
        preparing = true;
        this.mediaPlayer.play(audio);
    }

    public final synchronized void pause() {
        if (mediaPlayer.mediaPlayer.isPlaying()) {
            preparing = true;
            currentVoice.isPlaying = false;
            this.mediaPlayer.pause();
        }
    }

    public final synchronized void stop() {
        LogUtils.d(TAG, "startPlay");
        currentVoice.isPlaying = false;
        currentVoice.currentPlayIndex = 0;
        preparing = false;
        this.mediaPlayer.stop();
        currentVoice = null;
    }

    public final synchronized void resume() {
        if (!mediaPlayer.mediaPlayer.isPlaying()) {
            preparing = true;
            currentVoice.isPlaying = true;
            this.mediaPlayer.resume();
        }
    }

    public void removeOnOptionListener(OptionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Compares the index with the last position: with three clips the last index is 2, so index 2
     * gives true and 0 or 1 give false. With no current item it gives false.
     */
    private boolean isLastVoice() {
        if (currentVoice == null) {
            return false;
        }
        int currentPlayIndex = currentVoice.currentPlayIndex;
        int voiceCount = currentVoice.audioDataList.size() - 1;
        return currentPlayIndex == voiceCount;
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        LogUtils.d(TAG, "=== onCompletion : "+ JsonUtils.toJson(JsonUtils.toJson(currentVoice)));
        // After the last clip the item is reset to index 0 and marked not playing before
        // onAllCompleted is sent, so listeners see the finished state. After any other clip the
        // next one starts only while isPlaying is still true.
        if (isLastVoice()) {
            currentVoice.currentPlayIndex = 0;
            currentVoice.isPlaying = false;
            preparing = false;
            mediaPlayer.stop();
            for (OptionListener listener : listeners) {
                LogUtils.d(TAG, "onOptionListener.onAllCompleted(data) : "+ JsonUtils.toJson(JsonUtils.toJson(currentVoice)) );
                listener.onAllCompleted(currentVoice);
            }
        } else {
            if (currentVoice.isPlaying) {
                playNextAudio();
            }
        }
    }

    /**
     * A failing clip is skipped in favour of the next one. Returning true tells MediaPlayer the
     * error is handled, so onCompletion is not called for it as well; a failing final clip returns
     * false, so onCompletion ends the voice.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.e(TAG, "onError : what : " + what + ", extra : " + extra);
        if (!isLastVoice()) {
            playNextAudio();
            return true;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.d(TAG, "onPrepared");
    }

    private MediaPlayerHelper createPlayer() {
        return new MediaPlayerHelper.Builder().context(context)
                .onCompletionListener(this)
                .onPreparedListener(this)
                .onErrorListener(this)
                .build();
    }

    /**
     * The index is advanced first, so with clips [a, b, c] at index 0 this picks b at index 1.
     * Stop, play and onVoiceStart run later on the handler, which rebuilds the player if it is
     * null.
     */
    private void playNextAudio() {
        int nextIndex = ++currentVoice.currentPlayIndex;
        currentVoice.isPlaying = true;
        final String audio = currentVoice.audioDataList.get(nextIndex);
        preparing = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                preparing = true;
                if (mediaPlayer == null) {
                    mediaPlayer = createPlayer();
                }
                mediaPlayer.stop();
                //play audio
                mediaPlayer.play(audio);
                for (OptionListener listener : listeners) {
                    listener.onVoiceStart(currentVoice);
                }
            }
        });
    }
}
