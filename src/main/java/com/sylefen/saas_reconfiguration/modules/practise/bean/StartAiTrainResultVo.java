/*
 * Describes one question handed out when a smart-review training starts: its text, id, result id,
 * retry count and state. A state of 1 means unfinished and 2 means finished. A new instance has
 * state 0, which matches neither constant, until setState is called.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;

public class StartAiTrainResultVo implements Serializable {

    /*** 题目状态   已完成*/
    public static final int QUESTION_STATE_FINISH = 2;
    /**     题目状态 未完成*/
    public static final int QUESTION_STATE_UNFINISHED = 1;


    /**
     * 题目内容
     */
    public String question;

    /**
     * 题目ID
     */
    public long questionId;

    /**
     * 题目结果ID
     */
    public long questionResultId;

    /**
     * 题目重试次数
     */
    public int questionRetryCount;

    /**
     * 状态（1-未完成 2-完成）
     */
    public int state;

    public String getQuestion() {
        return question;
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getQuestionResultId() {
        return questionResultId;
    }

    /**
     * The retry count is stored as given; nothing here increments or limits it.
     */
    public int getQuestionRetryCount() {
        return questionRetryCount;
    }

    public int getState() {
        return state;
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

    public void setQuestionRetryCount(int questionRetryCount) {
        this.questionRetryCount = questionRetryCount;
    }

    /**
     * Accepts any int; only 1 and 2 have constants here, QUESTION_STATE_UNFINISHED and
     * QUESTION_STATE_FINISH.
     */
    public void setState(int state) {
        this.state = state;
    }
}
