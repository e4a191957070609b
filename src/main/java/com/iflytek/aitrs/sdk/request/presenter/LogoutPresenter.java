/*
 * Ends the server session with the stored token and reports the outcome through LogoutCallback.
 */
package com.iflytek.aitrs.sdk.request.presenter;

import com.iflytek.aitrs.corelib.httpapi.ApiFactory;
import com.iflytek.aitrs.sdk.request.bean.BaseData;
import com.iflytek.aitrs.sdk.request.interfaces.LogoutCallback;

/** Ends the session on the server. */
public class LogoutPresenter {

    private final LogoutCallback callback;

    public LogoutPresenter(LogoutCallback callback) {
        this.callback = callback;
    }

    public void logout() {
        ApiFactory.getFactory().post(Api.BASE, "logout", Api.params(), null, String.class, (code, message, data) -> {
            // Only the code decides success; the response text is passed on even when it is null,
            // wrapped in a BaseData with the code and message.
            if (code == 0) {
                callback.logoutSuccess(new BaseData<>(code, message, (String) data));
            } else {
                callback.logoutFailure(message);
            }
        });
    }
}
