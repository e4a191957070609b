/*
 * Builds the parameters shared by every SDK request after init. Each request carries the token
 * stored under "init_token", followed by its own fields, in insertion order.
 */
package com.iflytek.aitrs.sdk.request.presenter;

import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** What every SDK request shares: the USER_IP base and the session token from init. */
final class Api {

    /**
     * Passed to ApiFactory as the base of every request path.
     */
    static final String BASE = "USER_IP";

    private Api() {
    }

    /** The token and the given name/value pairs as request parameters. */
    static Map<String, String> params(Object... pairs) {
        Map<String, String> params = new LinkedHashMap<>();
        // The token is read on every call, so a request always uses the most recent stored token;
        // "" is sent if none is stored.
        params.put("token", SharePrefsUtils.getValue("init_token", ""));
        // pairs alternate name and value, so its length must be even. Any value is sent through
        // String.valueOf, so 3 becomes "3" and null becomes "null".
        for (int i = 0; i < pairs.length; i += 2) {
            params.put(String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
        }
        return params;
    }
}
