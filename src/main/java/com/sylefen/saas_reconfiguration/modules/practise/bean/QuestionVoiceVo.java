/*
 * Holds one voice recording as three plain Strings: its address, an extra voice field and the text
 * recognised from it.
 */
package com.sylefen.saas_reconfiguration.modules.practise.bean;

public class QuestionVoiceVo {

    /**识别文本**/
    public String translateContent;
    /**语音额外**/
    public String voiceExt;
    /**语音路径**/
    public String voiceUrl;

    public String getTranslateContent() {
        return translateContent;
    }

    public String getVoiceExt() {
        return voiceExt;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /**
     * Setting the text here leaves the translateContent of any QuestionVoiceResultVo untouched.
     */
    public void setTranslateContent(String translateContent) {
        this.translateContent = translateContent;
    }

    public void setVoiceExt(String voiceExt) {
        this.voiceExt = voiceExt;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
