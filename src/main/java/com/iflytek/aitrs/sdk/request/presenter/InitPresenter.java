/*
 * Opens the SDK session for the host's user and reports the result through InitCallback. Unlike
 * the other presenters, it builds its parameters by hand, because the token sent here is the
 * host's, not the stored "init_token".
 */
package com.iflytek.aitrs.sdk.request.presenter;

import com.iflytek.aitrs.corelib.httpapi.ApiFactory;
import com.iflytek.aitrs.sdk.request.bean.InitBean;
import com.iflytek.aitrs.sdk.request.interfaces.InitCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/** Logs the host's user into the SDK server with the host's token. */
public class InitPresenter {

    private final InitCallback callback;

    public InitPresenter(InitCallback callback) {
        this.callback = callback;
    }

    public void init(String userName, int channel, String token) {
        // The channel number is sent as text, so a channel of 2 goes out as "2".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userName", userName);
        params.put("channel", String.valueOf(channel));
        params.put("token", token);
        ApiFactory.getFactory().post(Api.BASE, "init", params, null, InitBean.class, (code, message, data) -> {
            // Both code 0 and a parsed body are needed; otherwise initFailed receives the code and
            // message as they came.
            if (code == 0 && data != null) {
                callback.initSuccess((InitBean) data);
            } else {
                callback.initFailed(code, message);
            }
        });
    }
}
