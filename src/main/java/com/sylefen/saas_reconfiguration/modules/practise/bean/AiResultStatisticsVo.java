/*
 * Holds one row of the smart-review ranking: the user's name, avatar and gender, their rank
 * number, score, score level and a text form of the score, plus ids tying the row to a training
 * and its result. It is a flat holder with public fields and matching getters and setters. There
 * are no checks or derived values, so each field reads back exactly what was last set.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;

/**
 * 智能点评排行
 *
 */
public class AiResultStatisticsVo implements Serializable {

    public long aiTrainId;

    public String avatarUrl;

    public String comment;

    public int gender;

    /**
     * Rank position is stored as given; nothing here orders rows or keeps rank numbers unique.
     */
    public int rankNo;

    public String realName;

    public long resultId;

    public int score;

    public int scoreLevel;

    /**
     * scoreStr is kept apart from score, and this class does not keep the two in step, so setting
     * one leaves the other untouched.
     */
    public String scoreStr;

    public long userId;

    public long getAiTrainId() {
        return aiTrainId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getComment() {
        return comment;
    }

    public int getGender() {
        return gender;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getRealName() {
        return realName;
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

    public long getUserId() {
        return userId;
    }

    public void setAiTrainId(long aiTrainId) {
        this.aiTrainId = aiTrainId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
