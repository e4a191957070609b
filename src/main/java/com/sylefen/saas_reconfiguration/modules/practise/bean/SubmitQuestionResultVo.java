/*
 * Reports the outcome of submitting one question's answer: the question result id, and a result
 * state where 1 is success and 2 is failure.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;

public class SubmitQuestionResultVo implements Serializable {
    /**状态列表    失败*/
    public static final int SUBMIT_STATE_FAIL = 2;
    /**状态列表    成功*/
    public static final int SUBMIT_STATE_SUCCESS = 1;
    /**
     * 题目结果ID
     */
    public long questionResultId;

    /**
     * 结果状态（1-成功 2-失败）
     */
    public int resultState;

    public long getQuestionResultId() {
        return questionResultId;
    }

    /**
     * A fresh instance returns 0, which is neither SUBMIT_STATE_SUCCESS nor SUBMIT_STATE_FAIL.
     */
    public int getResultState() {
        return resultState;
    }

    public void setQuestionResultId(long questionResultId) {
        this.questionResultId = questionResultId;
    }

    public void setResultState(int resultState) {
        this.resultState = resultState;
    }
}
