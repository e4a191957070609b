/*
 * Receives LogoutPresenter's result: the wrapped response on code 0, otherwise the message.
 */
package com.iflytek.aitrs.sdk.request.interfaces;

import com.iflytek.aitrs.sdk.request.bean.BaseData;

public interface LogoutCallback {
    void logoutSuccess(BaseData<String> data);

    void logoutFailure(String msg);
}
