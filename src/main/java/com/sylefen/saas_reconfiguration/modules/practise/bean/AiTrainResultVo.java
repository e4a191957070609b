/*
 * Carries the full outcome of a smart-review training: its name and type, the questions answered,
 * the per-dimension results, and the user's own ranking entry with rank, score, level and state.
 * Score levels are int codes, declared as constants numbered in the order S, A, B, C, D from 1 to
 * 5. The question list and the dimension list are stored and returned by reference through their
 * accessors.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 智能点评结果
 *
 */
public class AiTrainResultVo implements Serializable {
    /**
     * 试题结果分数等级列表 A
     */

    public static final int RESULT_SCORE_LEVEL_A = 2;
    /**
     * 试题结果分数等级列表 B
     */

    public static final int RESULT_SCORE_LEVEL_B = 3;
    /**
     * 试题结果分数等级列表 C
     */

    public static final int RESULT_SCORE_LEVEL_C = 4;
    /**
     * 试题结果分数等级列表 D
     */

    public static final int RESULT_SCORE_LEVEL_D = 5;
    /**
     * 试题结果分数等级列表 S
     */
    public static final int RESULT_SCORE_LEVEL_S = 1;
    /**
     * 试题列表
     */
    public List<AiQuestionVo> aiQuestions;

    /**
     * 短点评名称
     */
    public String aiTrainName;

    /**
     * 短点评排行（个人）用户头像
     */
    public String avatarUrl;

    /**
     * 训练结果
     */
    public List<DimeResultVo> dimeResults;

    /**
     * 短点评排行（个人）用户性别
     */
    public int gender;

    /**
     * 短点评排行（个人）排名值
     */
    public int rankNo;

    /**
     * 短点评排行（个人）用户姓名
     */
    public String realName;

    /**
     * 短点评成绩（个人）短点评分数
     */
    public int score;

    /**
     * 短点评分数等级（S-1、A-2、B-3、C-4、D-5）
     */
    public int scoreLevel;

    /**
     * 状态
     */
    public int state;

    /**
     * 短点评类型
     */
    public int type;

    /**
     * 用户ID
     */
    public long userId;

    public List<AiQuestionVo> getAiQuestions() {
        return aiQuestions;
    }

    public String getAiTrainName() {
        return aiTrainName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<DimeResultVo> getDimeResults() {
        return dimeResults;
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

    public int getScore() {
        return score;
    }

    /**
     * Returns the raw int code. Turning it into a letter means comparing it with the
     * RESULT_SCORE_LEVEL_ constants; for example, 3 is RESULT_SCORE_LEVEL_B. The default of 0,
     * held before setScoreLevel is called, matches no constant.
     */
    public int getScoreLevel() {
        return scoreLevel;
    }

    /**
     * State is returned as stored; no state constants are declared in this class.
     */
    public int getState() {
        return state;
    }

    /**
     * Type is an int code with no constants declared here.
     */
    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so each AiQuestionVo in it is shared with
     * the caller.
     */
    public void setAiQuestions(List<AiQuestionVo> aiQuestions) {
        this.aiQuestions = aiQuestions;
    }

    public void setAiTrainName(String aiTrainName) {
        this.aiTrainName = aiTrainName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDimeResults(List<DimeResultVo> dimeResults) {
        this.dimeResults = dimeResults;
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

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
