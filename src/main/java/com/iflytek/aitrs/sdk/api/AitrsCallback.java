/*
 * Tells the host whether SDK init worked, or gives its failure code and message.
 */
package com.iflytek.aitrs.sdk.api;

/** The host's answer to AitrsInterface.init. */
public interface AitrsCallback {
    void initSuccess();

    void initFailed(int code, String message);
}
