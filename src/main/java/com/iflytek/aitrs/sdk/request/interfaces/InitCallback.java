/*
 * Receives InitPresenter's result: the init data, or the server's code and message.
 */
package com.iflytek.aitrs.sdk.request.interfaces;

import com.iflytek.aitrs.sdk.request.bean.InitBean;

public interface InitCallback {
    void initSuccess(InitBean data);

    void initFailed(int code, String message);
}
