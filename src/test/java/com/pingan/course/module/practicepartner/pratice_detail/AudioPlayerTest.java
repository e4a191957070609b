/*
 * Checks the practice-detail AudioPlayer, which plays a QuesVoiceVO's audioDataList clip by clip
 * and reports through an OptionListener. Clips are registered with ShadowMediaPlayer by URL, and
 * some are scheduled to fail with an IO error 100 ms in. Playback advances only as the main looper
 * is idled for set amounts of time. The listeners log the index each start reports, and the index
 * and playing flag when the whole voice is done.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecordDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void playsClipsInTurnAndSkipsABrokenOne() {
        // a lasts 1000 ms and c lasts 500 ms, neither with a preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/a.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/c.mp3"),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(1000, 0);
        // b fails 100 ms in with MEDIA_ERROR_UNKNOWN and extra MEDIA_ERROR_IO, instead of
        // completing.
        broken.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/b.mp3"), broken);
        QuesBankRecordDetail.QuesVoiceVO voice = new QuesBankRecordDetail.QuesVoiceVO();
        voice.audioDataList = Arrays.asList("http://127.0.0.1/a.mp3", "http://127.0.0.1/b.mp3",
                "http://127.0.0.1/c.mp3");
        List<String> events = new ArrayList<>();
        AudioPlayer player = AudioPlayer.create(RuntimeEnvironment.getApplication());
        player.addOnOptionListener(new AudioPlayer.OptionListener() {
            @Override
            public void onVoiceStart(QuesBankRecordDetail.QuesVoiceVO data) {
                // Logs currentPlayIndex as it stands when a start is reported.
                events.add("start " + data.currentPlayIndex);
            }

            @Override
            public void onAllCompleted(QuesBankRecordDetail.QuesVoiceVO data) {
                events.add("done " + data.currentPlayIndex + " " + data.isPlaying);
            }
        });

        player.play(voice);
        // 1200 ms covers a's 1000 ms and b's failure at 1100 ms, leaving c running: starts with
        // indices 1 and 2 are logged, and none for the first clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The first clip ended; the second failed after 100 ms and the third plays.
        assertEquals(Arrays.asList("start 1", "start 2"), events);
        // Another 600 ms passes c's end at about 1600 ms, so onAllCompleted comes once with the
        // index reset to 0 and isPlaying false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("start 1", "start 2", "done 0 false"), events);
        assertFalse(voice.isPlaying);
    }

    @Test
    public void aBrokenFinalClipStillEndsTheVoice() {
        // A single clip that fails 100 ms in, with nothing after it.
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(1000, 0);
        broken.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/b.mp3"), broken);
        QuesBankRecordDetail.QuesVoiceVO voice = new QuesBankRecordDetail.QuesVoiceVO();
        voice.audioDataList = Arrays.asList("http://127.0.0.1/b.mp3");
        List<QuesBankRecordDetail.QuesVoiceVO> done = new ArrayList<>();
        AudioPlayer player = AudioPlayer.create(RuntimeEnvironment.getApplication());
        player.addOnOptionListener(new AudioPlayer.OptionListener() {
            @Override
            public void onVoiceStart(QuesBankRecordDetail.QuesVoiceVO data) {
            }

            @Override
            public void onAllCompleted(QuesBankRecordDetail.QuesVoiceVO data) {
                done.add(data);
            }
        });

        player.play(voice);
        // 200 ms passes the failure at 100 ms; since no clip follows, the error itself must finish
        // the voice, reported exactly once with isPlaying cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList(voice), done);
        assertFalse(voice.isPlaying);
    }
}
