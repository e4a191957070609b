/*
 * Sends a heartbeat carrying only the stored token and reports just the failures to
 * KeepAliveCallback.
 */
package com.iflytek.aitrs.sdk.request.presenter;

import com.iflytek.aitrs.corelib.httpapi.ApiFactory;
import com.iflytek.aitrs.sdk.request.interfaces.KeepAliveCallback;

/** The heartbeat: tells the server the session is still in use. */
public class KeepAlivePresenter {

    private final KeepAliveCallback callback;

    public KeepAlivePresenter(KeepAliveCallback callback) {
        this.callback = callback;
    }

    public void keepAlive() {
        // No response type is passed, so no body is parsed and data is not read.
        ApiFactory.getFactory().post(Api.BASE, "keepAlive", Api.params(), null, null, (code, message, data) -> {
            if (code != 0) {
                callback.keepAliveFailed();
            }
        });
    }
}
