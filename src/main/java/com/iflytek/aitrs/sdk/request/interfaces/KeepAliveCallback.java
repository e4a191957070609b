/*
 * Called only when a heartbeat returns a non-zero code; successful beats are silent.
 */
package com.iflytek.aitrs.sdk.request.interfaces;

public interface KeepAliveCallback {
    void keepAliveFailed();
}
