/*
 * Exercises two audio classes from this package under Robolectric: AudioRecorder, whose callback
 * collects every frame it hands over, and AudioPlayer, whose queue and MediaPlayer are read
 * directly through its playList and mediaPlayer fields. The recorder test polls on the test thread
 * while frames arrive through the callback, so the shared list is guarded by its own monitor. The
 * player tests first register fake media with ShadowMediaPlayer, so only registered URLs can be
 * prepared. They then advance the main looper to let clips finish and queued URLs move on.
 */
package com.iflytek.aitrs.sdk.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    @Test
    public void recorderHandsOverFramesOf1280Bytes() throws Exception {
        // Written from the recorder's callback and read by the polling loop and the checks, so
        // every access below locks on this list.
        List<byte[]> frames = new ArrayList<>();
        AudioRecorder recorder = new AudioRecorder();
        recorder.startRecord(new IRecordCallback() {
            @Override public void onLog(String log) { }
            @Override public void onAudioInputData(byte[] data) {
                synchronized (frames) {
                    frames.add(data);
                }
            }
            @Override public void onError(int code) { }
            @Override public void onStopRecording() { }
            @Override public void onStartRecording() { }
        });
        // Waits at most five seconds for three frames, polling every 20 ms; if fewer arrive, the
        // assertion below fails instead of the test hanging.
        long end = System.currentTimeMillis() + 5000;
        while (frames.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Stopping before the checks keeps new frames from landing while the list is walked.
        recorder.stopRecord();
        synchronized (frames) {
            assertTrue(frames.size() >= 3);
            for (byte[] frame : frames) {
                // Every frame collected, not just the first, must be exactly
                // AUDIO_FRAME_DATA_LENGTH bytes long.
                assertEquals(AudioRecorder.AUDIO_FRAME_DATA_LENGTH, frame.length);
            }
        }
    }

    @Test
    public void playerPlaysQueuedUrlsInOrderThenReportsTheEnd() {
        // Each clip is registered as 100 ms long with a 10 ms preparation delay, so one second of
        // looper time is ample for either.
        for (String url : new String[]{"http://127.0.0.1/a.mp3", "http://127.0.0.1/b.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(100, 10));
        }
        int[] ends = {0};
        // The end listener only counts its calls, so the test can tell whether it fired once per
        // clip or once for the whole queue.
        AudioPlayer player = new AudioPlayer(() -> ends[0]++);
        MediaPlayer media = player.mediaPlayer;
        player.play("http://127.0.0.1/a.mp3");
        player.play("http://127.0.0.1/b.mp3");
        // The first URL starts at once, and only the second one waits in playList.
        assertEquals(1, player.playList.size());
        // One second of looper time runs a past its 100 ms; the queued b is then taken off the
        // list and set as the player's data source.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(player.playList.isEmpty());
        assertEquals(DataSource.toDataSource("http://127.0.0.1/b.mp3"), shadowOf(media).getDataSource());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After b the count is exactly 1, so the end is reported after the last queued clip and
        // not after a.
        assertEquals(1, ends[0]);
        player.destroy();
    }

    @Test
    public void aClipThatCannotPlayOrEndsWithoutACallbackHoldsUpNoLaterUrl() {
        for (String url : new String[]{"http://127.0.0.1/a.mp3", "http://127.0.0.1/b.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(100, 10));
        }
        // A null end listener is passed, so finishing a clip must not depend on having one.
        AudioPlayer player = new AudioPlayer(null);
        MediaPlayer media = player.mediaPlayer;
        player.play("http://127.0.0.1/missing.mp3");
        player.play("http://127.0.0.1/a.mp3");
        // missing.mp3 has no registered media and cannot be prepared, yet a.mp3 did not wait
        // behind it in the queue.
        assertTrue(player.playList.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Once a has run its 100 ms, b is also taken at once instead of queued, and becomes the
        // data source.
        player.play("http://127.0.0.1/b.mp3");
        assertTrue(player.playList.isEmpty());
        assertEquals(DataSource.toDataSource("http://127.0.0.1/b.mp3"), shadowOf(media).getDataSource());
        player.destroy();
    }
}
