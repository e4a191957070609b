/*
 * Runs voiceprint registration in two steps. getVoiceAuthTxt fetches the sentences and a
 * sessionId. Then registerVoiceAuth is called once per recording with that sessionId and the
 * sentence's index, and each call posts the raw PCM bytes. Results go to the attached
 * VoiceAuthView only.
 */
package com.iflytek.aitrs.sdk.request.presenter;

import com.iflytek.aitrs.corelib.base.BasePresenter;
import com.iflytek.aitrs.corelib.httpapi.ApiFactory;
import com.iflytek.aitrs.sdk.request.bean.BaseData;
import com.iflytek.aitrs.sdk.request.bean.VoiceAuthTextBean;
import com.iflytek.aitrs.sdk.request.interfaces.VoiceAuthView;

import java.io.File;
import java.io.FileInputStream;

/** Voiceprint registration: the sentences to read, then one upload per recording. */
public class VoiceAuthPreseter extends BasePresenter<VoiceAuthView> {

    public void getVoiceAuthTxt() {
        ApiFactory.getFactory().post(Api.BASE, "voice/text", Api.params(), null, VoiceAuthTextBean.class,
                (code, message, data) -> {
                    if (mView == null) {
                        return;
                    }
                    // Both code 0 and parsed data are needed before the sentences reach the view.
                    if (code == 0 && data != null) {
                        mView.getVoiceAuthTxtSuccess((VoiceAuthTextBean) data);
                    } else {
                        mView.getVoiceAuthTxtFailed(message);
                    }
                });
    }

    /** Uploads the PCM recording at pcmFilePath as reading number index (1 to 5) of the session. */
    public void registerVoiceAuth(String sessionId, int index, String pcmFilePath) {
        // The array is sized from the file's length; a missing file has length 0 and so gives an
        // empty array.
        File file = new File(pcmFilePath);
        byte[] pcm = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            // read may return fewer bytes than asked for, so the loop keeps reading at the next
            // offset. It stops when the array is full or read returns 0 or -1. For example, a
            // 10000-byte file might arrive as 8192 bytes and then 1808.
            for (int off = 0, n; off < pcm.length && (n = in.read(pcm, off, pcm.length - off)) > 0; off += n) {
            }
        } catch (Exception e) {
            // Any read failure, including a file that cannot be opened, leaves an empty body. The
            // upload below still goes out, so the server decides the outcome.
            pcm = new byte[0];
        }
        // The PCM bytes are the request body; the token, sessionId and index travel as parameters.
        ApiFactory.getFactory().post(Api.BASE, "voice/register", Api.params("sessionId", sessionId, "index", index),
                pcm, null, (code, message, data) -> {
                    if (mView == null) {
                        return;
                    }
                    if (code == 0) {
                        mView.voiceAuthRegisterSuccess(new BaseData<>(code, message, null));
                    } else {
                        mView.voiceAuthRegisterFailed(code, message);
                    }
                });
    }
}
