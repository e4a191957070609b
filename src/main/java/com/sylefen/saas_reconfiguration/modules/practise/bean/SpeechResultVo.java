/*
 * Holds a speech-recognition reply: an array of recognised segments and a result type string.
 * isFinalResult reports whether this reply is the final one.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import core.platform.app.util.ViewUtils;

/**
 * 语音识别返回的结果实体
 *
 */
public class SpeechResultVo {


    /**
     * 分词结果
     */
    public String[] results_recognition;
    /**
     * 分词结果类型
     */
    public String result_type;

    public String getResult_type() {
        return result_type;
    }

    public String[] getResults_recognition() {
        return results_recognition;
    }

    /**
     * 是否最终识别结果
     *
     * @return 是否最终识别结果
     */
    public boolean isFinalResult() {
        // The literal is passed first; what happens when result_type is null depends on
        // ViewUtils.isEquals.
        return ViewUtils.isEquals("final_result", result_type);
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }

    public void setResults_recognition(String[] results_recognition) {
        this.results_recognition = results_recognition;
    }
}
