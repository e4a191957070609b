/*
 * Carries one smart-review question together with its recorded voice answer and the scored outcome
 * of that answer: essay text, demerit words, keywords, score level and state. Every field is
 * public and also has a plain getter and setter, so reads and writes through either route see the
 * same value. No setter copies or checks its argument.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 智能点评试题
 *
 */
public class AiQuestionVo implements Serializable {

    /**
     * 试题ID
     */
    public long questionId;

    /**
     * 试题内容
     */
    public String question;

    /**
     * 语音时长
     */
    public int voiceTime;

    /**
     * 语音名称
     */
    public String voiceName;

    /**
     * 语音地址
     */
    public String voiceUrl;

    /**
     * 试题结果ID
     */
    public long questionResultId;

    /**
     * 试题结果论文信息（回答论文）
     */
    public String answerEssay;

    /**
     * 试题结果缺点词语
     */
    public String demeritWords;

    /**
     * 试题结果关键词列表
     */
    public List<AiQuestionKeywordVo> keywords;

    /**
     * Score level of this question's result, as an int. AiTrainResultVo declares int level
     * constants from 1 (S) to 5 (D). A fresh instance holds 0, which matches none of them.
     */
    public int scoreLevel;

    /**
     * State is an int with no constants declared in this class, and it stays 0 until setState is
     * called.
     */
    public int state;

    public String getAnswerEssay() {
        return answerEssay;
    }

    public String getDemeritWords() {
        return demeritWords;
    }

    public List<AiQuestionKeywordVo> getKeywords() {
        return keywords;
    }

    public String getQuestion() {
        return question;
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getQuestionResultId() {
        return questionResultId;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public int getState() {
        return state;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setAnswerEssay(String answerEssay) {
        this.answerEssay = answerEssay;
    }

    public void setDemeritWords(String demeritWords) {
        this.demeritWords = demeritWords;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getKeywords.
     */
    public void setKeywords(List<AiQuestionKeywordVo> keywords) {
        this.keywords = keywords;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionResultId(long questionResultId) {
        this.questionResultId = questionResultId;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    /**
     * Voice length is stored as a plain int, with no unit or range check.
     */
    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
