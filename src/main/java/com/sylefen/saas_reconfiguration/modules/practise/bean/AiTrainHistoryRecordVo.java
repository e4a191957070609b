/*
 * Records one past smart-review attempt: the training id, the result id, the overall score with
 * its level and text, the per-dimension results, when it was submitted and by which user. Fields
 * are public and mirrored by getters and setters that neither copy nor check values.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 智能点评历史记录
 *
 */
public class AiTrainHistoryRecordVo implements Serializable {

    /**
     * 训练题目ID
     */
    public long aiTrainId;

    /**
     * 训练结果
     */
    public List<DimeResultVo> dimeResults;

    /**
     * 训练结果ID
     */
    public long resultId;

    /**
     * 训练结果分数
     */
    public int score;

    /**
     * 短点评分数等级
     */
    public int scoreLevel;

    /**
     * 短点评分数文案
     */
    public String scoreStr;

    /**
     * 训练结果提交时间戳
     */
    public long submitTime;

    /**
     * 用户ID
     */
    public long userId;

    public long getAiTrainId() {
        return aiTrainId;
    }

    public List<DimeResultVo> getDimeResults() {
        return dimeResults;
    }

    public long getResultId() {
        return resultId;
    }

    public int getScore() {
        return score;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public String getScoreStr() {
        return scoreStr;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setAiTrainId(long aiTrainId) {
        this.aiTrainId = aiTrainId;
    }

    /**
     * Stores the given list reference itself, so the record and the caller share one list of
     * DimeResultVo entries.
     */
    public void setDimeResults(List<DimeResultVo> dimeResults) {
        this.dimeResults = dimeResults;
    }

    public void setResultId(long resultId) {
        this.resultId = resultId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
    }

    /**
     * submitTime is a long timestamp; no unit or time zone is applied here, so callers must agree
     * on one.
     */
    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
