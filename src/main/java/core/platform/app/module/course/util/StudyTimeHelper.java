/*
 * Holds one static Record per visit in RECORDS, keyed by course id and start time joined as
 * strings, plus one lastActive stamp shared with every ReadTimer. Every call that changes a record
 * first runs accumulate, which adds the time since the last mark, so elapsed time is always
 * counted under the reading state and speed that were in force. saveStudyRecord opens a visit,
 * startRead, endRead and updateSpeed adjust it, checkFinished marks it read once, and finishStudy
 * removes it and reports the total.
 */
package core.platform.app.module.course.util;

import android.os.SystemClock;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseAlreadyReadTimeVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiRequest;
import core.platform.app.config.store.OrgConfig;
import core.platform.app.module.course.event.ReadFinishEvent;
import de.greenrobot.event.EventBus;

/**
 * Keeps the study record of each visit to a course (key: courseId + start time): the seconds
 * required to count as read, the seconds spent reading (times the play speed), and whether its
 * exercises are done. A visit that reaches its time (and exercises) is marked read on the
 * server and remembered for the user (read back offline); a finished visit reports its time.
 */
public final class StudyTimeHelper {

    /**
     * A course without media counts as read after this many seconds on it: the screen's statistics
     * show this one setting as its length and rule (a medium's rule is the org's read percent).
     */
    static final long READ_SECONDS = 10L;

    /**
     * A LinkedHashMap keeps visits in opening order, which is the order in which checkFinished
     * reports them.
     */
    private static final Map<String, Record> RECORDS = new LinkedHashMap<>();
    private static long lastActive;

    private static final class Record {
        String courseId;
        long startTime;
        long required;
        boolean hasReaded;
        boolean hasExam;
        boolean examDone;
        boolean reading;
        /**
         * Seconds read, already multiplied by speed; mark is the elapsed-realtime millisecond up
         * to which they have been counted.
         */
        double seconds;
        long mark;
        float speed = 1f;
    }

    private StudyTimeHelper() {
    }

    private static Record get(String courseId, long startTime) {
        return RECORDS.get(courseId + startTime);
    }

    private static void accumulate(Record record) {
        long now = SystemClock.elapsedRealtime();
        if (record.reading) {
            // Reading at speed 1.5 with mark 10000 and now 16000 adds 6 seconds times 1.5, that is
            // 9. When not reading, only the mark moves, so paused time is never counted.
            record.seconds += (now - record.mark) / 1000.0 * record.speed;
        }
        record.mark = now;
    }

    /** Opens (or updates) a visit's record, which starts reading; end is the seconds it requires. */
    public static void saveStudyRecord(String courseId, long start, long end, boolean hasReaded, boolean hasExam) {
        Record record = get(courseId, start);
        // A new record is not yet reading, so the accumulate below only sets its mark to now and
        // adds nothing.
        if (record == null) {
            record = new Record();
            record.courseId = courseId;
            record.startTime = start;
            RECORDS.put(courseId + start, record);
        }
        accumulate(record);
        record.required = end;
        record.hasReaded = hasReaded;
        record.hasExam = hasExam;
        record.reading = true;
    }

    public static void startRead(String courseId, long startTime) {
        Record record = get(courseId, startTime);
        if (record != null) {
            accumulate(record);
            record.reading = true;
        }
    }

    public static void endRead(String courseId, long startTime) {
        Record record = get(courseId, startTime);
        if (record != null) {
            accumulate(record);
            record.reading = false;
        }
    }

    /** The user did something: the reading timers count them present. */
    public static void keepAlive() {
        lastActive = SystemClock.elapsedRealtime();
    }

    static long lastActive() {
        return lastActive;
    }

    /** The seconds of a medium that must be played to count as read (the org's read percent). */
    public static long toEndTime(long seconds) {
        // Integer division rounds down: 95 seconds at 80 percent gives 7600 / 100 = 76.
        return seconds * OrgConfig.getReadPercent() / 100;
    }

    public static void updateSpeed(String courseId, long startTime, float speed) {
        Record record = get(courseId, startTime);
        if (record != null) {
            accumulate(record);
            record.speed = speed;
        }
    }

    /** Closes a visit and reports its seconds to the server. */
    public static void finishStudy(String courseId, long startTime, Object callback) {
        // Removing first makes a second finish for the same visit return early instead of
        // reporting twice; the seconds are truncated to whole.
        Record record = RECORDS.remove(courseId + startTime);
        if (record == null) {
            return;
        }
        accumulate(record);
        ApiRequest.reportReadTime(courseId, startTime, (long) record.seconds, new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
            }
        });
    }

    /** The seconds a course without media requires. */
    public static long currentTime() {
        return READ_SECONDS;
    }

    public static CourseAlreadyReadTimeVo getReadRecord(String courseId, long startTime) {
        Record record = get(courseId, startTime);
        if (record == null) {
            return null;
        }
        accumulate(record);
        CourseAlreadyReadTimeVo vo = new CourseAlreadyReadTimeVo();
        // Only the duration is filled, truncated to whole seconds; an unknown visit gives null.
        vo.setDuration((long) record.seconds);
        return vo;
    }

    public static Object findReadRecord(String courseId, long startTime) {
        // Returns the internal record or null; outside this class it serves only as a test for an
        // open visit.
        return get(courseId, startTime);
    }

    /**
     * Records whether the visit's exercises are done. A visit that already has its time (its
     * timer stopped with the medium) counts as read at once, as on a tick of ReadTimer.
     */
    public static void updateExamState(String courseId, long startTime, boolean passed) {
        Record record = get(courseId, startTime);
        if (record != null) {
            // Passing false clears an earlier pass, which blocks finishing only while the visit
            // has not yet counted as read.
            record.examDone = passed;
            postFinished();
        }
    }

    /** Runs checkFinished and posts ReadFinishEvent for each visit that has just counted as read. */
    static void postFinished() {
        for (String finished : checkFinished()) {
            EventBus.getDefault().post(new ReadFinishEvent(finished));
        }
    }

    /**
     * Adds the time read so far and returns the keys of the visits that have just counted as read
     * (time reached, exercises done if any); their courses are marked read on the server.
     */
    public static List<String> checkFinished() {
        List<String> finished = new ArrayList<>();
        for (Iterator<Record> it = RECORDS.values().iterator(); it.hasNext(); ) {
            Record record = it.next();
            accumulate(record);
            // The hasReaded check makes each visit count once; a required time of 0 with no
            // exercises counts on the first check.
            if (!record.hasReaded && record.seconds >= record.required && (!record.hasExam || record.examDone)) {
                record.hasReaded = true;
                finished.add(record.courseId + record.startTime);
                // The local flag is set under the signed-in user through CoinIconHelper, before
                // the server is told.
                CoinIconHelper.markRead(record.courseId);
                ApiRequest.markCourseRead(record.courseId, record.startTime, (long) record.seconds, new ApiCallback() {
                    @Override
                    public void onSuccess(String data, int code, String msg) {
                    }
                });
            }
        }
        return finished;
    }
}
