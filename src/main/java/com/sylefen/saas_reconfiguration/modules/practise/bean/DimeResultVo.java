/*
 * Holds the result for one scoring dimension: its code, display name, score and score level.
 * Getters and setters store and return these values unchanged.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;

public class DimeResultVo implements Serializable {

    /**
     * 维度CODE
     */
    public String dimeCode;

    /**
     * 维度名称
     */
    public String dimeName;

    /**
     * 维度分数
     */
    public int score;

    /**
     * 维度分数等级
     */
    public int scoreLevel;

    public String getDimeCode() {
        return dimeCode;
    }

    public String getDimeName() {
        return dimeName;
    }

    public int getScore() {
        return score;
    }

    /**
     * The level is an int. A new instance reports 0 until setScoreLevel is called, which is
     * outside the 1 to 5 range of the level constants in AiTrainResultVo.
     */
    public int getScoreLevel() {
        return scoreLevel;
    }

    public void setDimeCode(String dimeCode) {
        this.dimeCode = dimeCode;
    }

    public void setDimeName(String dimeName) {
        this.dimeName = dimeName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }
}
