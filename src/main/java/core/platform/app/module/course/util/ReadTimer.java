/*
 * Drives idle detection with a main-thread Handler that reposts one Runnable every second while
 * running. Each tick checks StudyTimeHelper's shared lastActive stamp, lets StudyTimeHelper report
 * any visit that has just finished, and stops itself once the idle count reaches IDLE_SECONDS.
 */
package core.platform.app.module.course.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import core.platform.app.module.course.event.PlayControlEvent;
import de.greenrobot.event.EventBus;

/**
 * Ticks each second while started: posts ReadFinishEvent for a visit that has just counted as
 * read and, after five minutes without a reset, step or keep-alive, PlayControlEvent(key, 1001) to
 * pause the course (the key is the course id); the next step (increment) resumes it with
 * PlayControlEvent(key, 1002).
 */
public class ReadTimer {

    static final int IDLE_SECONDS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String key;
    private int idleSeconds;
    private boolean running;
    private boolean pausedForIdle;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A keep-alive within the last second zeroes the count and anything else adds one, so
            // 300 ticks with no keep-alive, reset or increment reach the pause.
            idleSeconds = SystemClock.elapsedRealtime() - StudyTimeHelper.lastActive() < 1000L ? 0 : idleSeconds + 1;
            StudyTimeHelper.postFinished();
            if (idleSeconds >= IDLE_SECONDS) {
                // The tick is not reposted and running is cleared, so a later start can post it
                // again.
                running = false;
                pausedForIdle = true;
                EventBus.getDefault().post(new PlayControlEvent(key, 1001));
                return;
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public ReadTimer(String key) {
        this.key = key;
    }

    /** The user is present: the idle count starts again. */
    public void reset() {
        idleSeconds = 0;
    }

    public void start() {
        // The running flag prevents a second chain of ticks, which would count idle time twice as
        // fast.
        if (!running) {
            running = true;
            handler.postDelayed(tick, 1000L);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** A step by the user (a page turned): ticks on, resuming a course paused for idleness. */
    public void increment() {
        idleSeconds = 0;
        if (pausedForIdle) {
            pausedForIdle = false;
            EventBus.getDefault().post(new PlayControlEvent(key, 1002));
        }
        start();
    }
}
