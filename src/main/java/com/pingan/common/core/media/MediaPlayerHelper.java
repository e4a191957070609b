/*
 * Creates its MediaPlayer lazily on the first play, attaching the listeners collected by the
 * Builder. Each play resets the player and prepares the new source in the background; a wrapping
 * prepared listener starts playback. pause, resume and stop act only on an existing player.
 * release frees it and clears the field, so the next play builds a new one.
 */
package com.pingan.common.core.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One MediaPlayer that plays a clip from a URL or path as soon as it is prepared, passing its
 * completion, prepared and error callbacks on.
 */
public class MediaPlayerHelper {

    /**
     * Public so callers can reach the player directly; it is null before the first play and after
     * release.
     */
    public MediaPlayer mediaPlayer;

    private final MediaPlayer.OnCompletionListener completionListener;

    private final MediaPlayer.OnPreparedListener preparedListener;

    private final MediaPlayer.OnErrorListener errorListener;

    private MediaPlayerHelper(Builder builder) {
        completionListener = builder.completionListener;
        preparedListener = builder.preparedListener;
        errorListener = builder.errorListener;
    }

    /** Stops what plays and starts the clip once it is prepared. */
    public void play(String url) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            // The wrapper starts playback before the caller's prepared listener runs, so that
            // listener already sees a playing player.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            });
        }
        // reset returns the player to idle from any state, which setDataSource requires. It also
        // drops whatever was playing or still preparing.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            // The wrapper above starts playback once preparing finishes; failures during preparing
            // arrive through the error listener.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            // As with MediaPlayer's own errors, one the listener leaves unhandled completes the clip.
            if (errorListener != null
                    && !errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO)
                    && completionListener != null) {
                // Reported to the error listener as what MEDIA_ERROR_UNKNOWN with extra
                // MEDIA_ERROR_IO. When no error listener is set, a failed source calls neither
                // listener.
                completionListener.onCompletion(mediaPlayer);
            }
        }
    }

    public void pause() {
        // Only a clip that is playing is paused; in any other state nothing happens.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        // Resumes a paused clip; a clip that has completed plays again from its start, as
        // MediaPlayer's start does after completion.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // Uses reset rather than stop, so the next play can set a new source straight away.
            mediaPlayer.reset();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // Frees the native player; clearing the field makes the next play build a new player
            // with the same listeners.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Collects the listeners of a new helper. */
    public static final class Builder {

        private MediaPlayer.OnCompletionListener completionListener;

        private MediaPlayer.OnPreparedListener preparedListener;

        private MediaPlayer.OnErrorListener errorListener;

        /**
         * Accepts a context only to fit the chain; the helper keeps none.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder onCompletionListener(MediaPlayer.OnCompletionListener listener) {
            completionListener = listener;
            return this;
        }

        public Builder onPreparedListener(MediaPlayer.OnPreparedListener listener) {
            preparedListener = listener;
            return this;
        }

        public Builder onErrorListener(MediaPlayer.OnErrorListener listener) {
            errorListener = listener;
            return this;
        }

        /**
         * Listeners left unset stay null; the prepared and catch paths check for null before
         * calling them.
         */
        public MediaPlayerHelper build() {
            return new MediaPlayerHelper(this);
        }
    }
}
