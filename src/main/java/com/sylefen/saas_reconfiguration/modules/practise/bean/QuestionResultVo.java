/*
 * Carries the scored result of one question: the answer essay and its keywords, the improved
 * content with its own keywords, the per-dimension results, the overall score and level, and a
 * processing state. State codes are 1 for in progress, 2 for finished and 3 for failed. A new
 * instance holds 0, which is none of them. The two keyword lists share one type but are separate
 * fields: answerKeywords goes with the essay and modifiedKeywords with the improved content.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionResultVo implements Serializable {

    /**
     * 状态列表 进行中
     */
    public static final int SCORE_STATE_ING = 1;
    /**
     * 状态列表 失败
     */
    public static final int SCORE_STATE_FAIL = 3;
    /**
     * 状态列表 完成
     */
    public static final int SCORE_STATE_FINISH = 2;
    /**
     * 试题结果分数等级列表 A
     */
    public static final String RESULT_SCORE_LEVEL_A = "A";
    /**
     * 试题结果分数等级列表 B
     */
    public static final String RESULT_SCORE_LEVEL_B = "B";
    /**
     * 试题结果分数等级列表 C
     */
    public static final String RESULT_SCORE_LEVEL_C = "C";
    /**
     * 试题结果分数等级列表 D
     */
    public static final String RESULT_SCORE_LEVEL_D = "D";
    /**
     * 试题结果分数等级列表 S
     */
    public static final String RESULT_SCORE_LEVEL_S = "S";
    /**
     * 试题结果论文信息（回答论文）
     */
    public String answerEssay;

    /**
     * 试题结果关键词列表
     */
    public List<AiQuestionKeywordVo> answerKeywords;

    /**
     * 训练结果列表
     */
    public List<DimeResultVo> dimeResults;

    /**
     * 试题结果改进内容
     */
    public String modifiedContent;

    /**
     * 试题结果改进关键词列表
     */
    public List<AiQuestionKeywordVo> modifiedKeywords;

    /**
     * 试题结果ID
     */
    public long questionResultId;

    /**
     * 短点评成绩（个人）短点评分数
     */
    public int score;

    /**
     * 短点评分数等级
     */
    public int scoreLevel;

    /**
     * 状态（1-进行中 2-完成 3-失败）
     */
    public int state;

    public String getAnswerEssay() {
        return answerEssay;
    }

    public List<AiQuestionKeywordVo> getAnswerKeywords() {
        return answerKeywords;
    }

    public List<DimeResultVo> getDimeResults() {
        return dimeResults;
    }

    public String getModifiedContent() {
        return modifiedContent;
    }

    public List<AiQuestionKeywordVo> getModifiedKeywords() {
        return modifiedKeywords;
    }

    public long getQuestionResultId() {
        return questionResultId;
    }

    public int getScore() {
        return score;
    }

    /**
     * Returns the int level as stored; the RESULT_SCORE_LEVEL_ letters declared above are Strings
     * and are not derived from this value here.
     */
    public int getScoreLevel() {
        return scoreLevel;
    }

    /**
     * Compare against SCORE_STATE_ING, SCORE_STATE_FINISH and SCORE_STATE_FAIL. FINISH is 2 and
     * FAIL is 3, the reverse of the order they are declared in.
     */
    public int getState() {
        return state;
    }

    public void setAnswerEssay(String answerEssay) {
        this.answerEssay = answerEssay;
    }

    /**
     * Stores the given list as is; because answerKeywords and modifiedKeywords are separate
     * fields, setting one never changes the other.
     */
    public void setAnswerKeywords(List<AiQuestionKeywordVo> answerKeywords) {
        this.answerKeywords = answerKeywords;
    }

    public void setDimeResults(List<DimeResultVo> dimeResults) {
        this.dimeResults = dimeResults;
    }

    public void setModifiedContent(String modifiedContent) {
        this.modifiedContent = modifiedContent;
    }

    public void setModifiedKeywords(List<AiQuestionKeywordVo> modifiedKeywords) {
        this.modifiedKeywords = modifiedKeywords;
    }

    public void setQuestionResultId(long questionResultId) {
        this.questionResultId = questionResultId;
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
}
