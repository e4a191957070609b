/*
 * Bundles the voice recordings for a question with their recognised text, the improved content and
 * the voice length. Each QuestionVoiceVo in questionVoices carries its own text, while
 * translateContent here is a separate field that this class does not build from them.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionVoiceResultVo implements Serializable {

    
    /**改进内容**/
    public String modifiedContent;

    /**试题语音列表**/
    public List<QuestionVoiceVo> questionVoices;
    
    /**试题语音  识别文本*/
    public String translateContent;
    /**试题语音时长**/
    public int voiceTime;

    public String getModifiedContent() {
        return modifiedContent;
    }

    public List<QuestionVoiceVo> getQuestionVoices() {
        return questionVoices;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setModifiedContent(String modifiedContent) {
        this.modifiedContent = modifiedContent;
    }

    public void setQuestionVoices(List<QuestionVoiceVo> questionVoices) {
        this.questionVoices = questionVoices;
    }

    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    /**
     * voiceTime is an int stored as given, with no unit applied here.
     */
    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }
}
