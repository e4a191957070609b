/*
 * Describes the request for one study record's result, keyed by studyRecordId. Its entity holds
 * the score, the time taken, the bank's state, the next bank to open and the expression scores.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.core.ZNApi;

/**
 * The result of one study record: its score, time taken, state, the next bank and the
 * micro-emotion scores.
 */
public class QuesBankRecord extends ZNApi<QuesBankRecord.Entity> {

    public QuesBankRecord(String studyRecordId) {
        super("/practice/record/result", Entity.class);
        // The studyRecordId comes from a practice record or from the caller that opened the
        // result.
        param("studyRecordId", studyRecordId);
    }

    public static class Entity {

        /** The bank can still be practised. */
        public static final int STATE_NORMAL = 1;

        public double scoreTotal;
        /** Time taken, in milliseconds. */
        public long useTime;
        public int state;
        /**
         * The next* fields describe the bank that follows: its id, its time limit, and whether it
         * is a practice.
         */
        public String nextQuestBankId;
        public int nextTimeLimited;
        public boolean nextIsPractice;
        public MicroEmotionRecord microEmotion;

        /**
         * Any state other than 1, including 0 from a missing field, gives false.
         */
        public boolean isStateNormal() {
            return state == STATE_NORMAL;
        }

        public String getNextQuestBankId() {
            return nextQuestBankId;
        }

        public int getNextTimeLimited() {
            return nextTimeLimited;
        }

        public boolean getNextIsPractice() {
            return nextIsPractice;
        }
    }

    /** Scores (0-100) of the seven expressions seen while answering. */
    public static class MicroEmotionRecord {
        public int confidenceScore;
        public int insipidScore;
        public int angryScore;
        public int affinityScore;
        public int dignifiedScore;
        public int tensionScore;
        public int indifferenceScore;
    }
}
