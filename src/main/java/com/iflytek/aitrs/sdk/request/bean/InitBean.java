/*
 * Carries the init response, which InitPresenter hands to InitCallback.initSuccess only when the
 * request succeeds.
 */
package com.iflytek.aitrs.sdk.request.bean;

/** The init answer: the SDK session token and user, and whether a voiceprint exists (1). */
public class InitBean {
    public String token;
    public String userId;
    public int voiceRegister;
    public int encrypt;
}
