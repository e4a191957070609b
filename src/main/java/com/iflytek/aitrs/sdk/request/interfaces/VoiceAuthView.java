/*
 * Receives VoiceAuthPreseter's results: the sentences to read, and the outcome of each recording
 * upload.
 */
package com.iflytek.aitrs.sdk.request.interfaces;

import com.iflytek.aitrs.sdk.request.bean.BaseData;
import com.iflytek.aitrs.sdk.request.bean.VoiceAuthTextBean;

public interface VoiceAuthView {
    void getVoiceAuthTxtFailed(String message);

    void getVoiceAuthTxtSuccess(VoiceAuthTextBean voiceAuthTextBean);

    void voiceAuthRegisterSuccess(BaseData baseData);

    /**
     * code is the server's own code, so the view can tell failure kinds apart.
     */
    void voiceAuthRegisterFailed(int code, String message);
}
