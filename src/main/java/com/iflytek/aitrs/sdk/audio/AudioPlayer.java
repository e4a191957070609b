/*
 * Plays audio URLs one after another through a single MediaPlayer. play() starts a clip when the
 * player is idle, or appends the URL to playList while a clip is in progress. Preparation is
 * asynchronous, and the prepared listener starts playback. When a clip completes, the completion
 * listener passes the next queued URL to play(), or calls the Callback's playEnd once the queue is
 * empty. isPlaying and playList are shared between play() and the completion listener, and both
 * use the instance lock.
 */
package com.iflytek.aitrs.sdk.audio;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放
 *
 */
public class AudioPlayer {
    public MediaPlayer mediaPlayer;
    public Callback mCallback;
    /**
     * First-in, first-out queue: play() appends at the end and the completion listener takes from
     * index 0.
     */
    public List<String> playList = new ArrayList<>();
    public volatile boolean isPlaying = false;

    public interface Callback {
        void playEnd();
    }

    /**
     * Reset returns the player to idle before release, and nulling the field makes a second
     * destroy() do nothing.
     */
    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public AudioPlayer(Callback mCallback) {
        mediaPlayer = new MediaPlayer();
        this.mCallback = mCallback;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Under the same lock as play(), so a URL queued meanwhile is neither lost nor
                // left waiting.
                synchronized (AudioPlayer.this) {
                    isPlaying = false;
                    if (playList.size() == 0) {
                        if (AudioPlayer.this.mCallback != null) {
                            AudioPlayer.this.mCallback.playEnd();
                        }
                    } else {
                        play(playList.remove(0));
                    }
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    /**
     * 开始播放
     *
     * @param playUrl
     */
    public synchronized void play(String playUrl) {
        if (isPlaying) {
            playList.add(playUrl);
            return;
        }
        try {
            Log.v("AudioPlayer", "url " + playUrl);
            // Set before the asynchronous prepare, so a play() call arriving before this clip
            // completes is queued instead of resetting the clip that is still preparing.
            isPlaying = true;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // The clip cannot play, so the next URL is not queued behind it.
            isPlaying = false;
        }

    }
}
