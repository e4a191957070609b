package com.sylefen.saas_reconfiguration.function.player;

import android.content.Context;
import android.util.AttributeSet;

import core.platform.app.widget.player.VideoPlayer;

/** The course video player. */
public class TXVideoPlayer extends VideoPlayer {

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

    public TXVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureEnable(boolean enable) {
    }

    public void setSpeedVisible(boolean visible) {
    }

    public void setCanSwitchProgress(boolean can) {
    }

    public void setVideoCallback(VideoCallback callback) {
    }

    public void setTXVideoPlayerListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    public String getVideoResourcesUrl() {
        return null;
    }

    public int getCurrentPlaybackTime() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public boolean isVertical() {
        return false;
    }

    public void play(String url, Object startSeconds) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int seconds) {
    }

    public void stopPlayback(boolean clear) {
    }

    public void release() {
    }
}
