/*
 * Holds one answered question of a study record, as listed by QuestionRecordList. It is
 * Serializable so that a row can be passed between screens.
 */
package com.pingan.base.module.http.model.practice;

import java.io.Serializable;

/** One answered question of a study record. */
public class QuesRecordItemEntity implements Serializable {

    /** 7 is a drawing question; 4 with itrainType 2 an evaluation. */
    public int dialogueType;
    public int itrainType;
    public String questionRecordId;
    public String questionId;
    public String questionName;
    /** Below 0 when the answer has no score. */
    public double scoreTotal;
    /**
     * Read through isPass; kept separate from scoreTotal, which may be missing.
     */
    public boolean pass;
    /** Whether the user has still to judge the scoring; 0 once judged. */
    public int isReasonable;
    public String drawJsonFile;
    public String answer;
    /** The evaluation's text result. */
    public String result;

    public boolean isPass() {
        return pass;
    }
}
