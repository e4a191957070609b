/*
 * Groups detail types of a question bank record; QuesVoiceVO tracks the playback of one answer's
 * audio clips.
 */
package com.pingan.base.module.http.api.practicepartner;

import java.io.Serializable;
import java.util.List;

/** Parts of a question bank record's detail. */
public class QuesBankRecordDetail {

    /** One spoken answer: its clips, played in turn, and where playback stands. */
    public static class QuesVoiceVO implements Serializable {
        public List<String> audioDataList;
        /**
         * Indexes into audioDataList; for example, 2 is the third clip.
         */
        public int currentPlayIndex;
        public boolean isPlaying;
    }
}
