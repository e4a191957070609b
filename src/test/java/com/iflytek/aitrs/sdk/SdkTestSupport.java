/*
 * Gives tests the host's side of the SDK. configure builds an AitrsInterface aimed at the given
 * base URL, using the Robolectric application as context. initAs adds an init call and waits
 * through TestBackend.await until one of the two callbacks has run, then throws unless it was
 * initSuccess. reset cancels the heartbeat timer held by SdkManager.sInstance and drops the
 * singleton, so it must run after each test before the next initAs. post sends a URL-encoded form
 * straight to the backend without the SDK, so tests can change server state behind its back.
 */
package com.iflytek.aitrs.sdk;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.aitrs.sdk.api.AitrsCallback;
import com.iflytek.aitrs.sdk.api.AitrsInterface;
import com.iflytek.aitrs.sdk.manager.SdkManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import testsupport.TestBackend;

/** The host's side of the SDK in tests: configure it against the stand-in backend and init. */
public final class SdkTestSupport {

    private SdkTestSupport() {
    }

    public static AitrsInterface configure(String baseUrl, String userName) {
        Application app = RuntimeEnvironment.getApplication();
        AitrsInterface sdk = new AitrsInterface.Builder().setUrl(baseUrl).setContext(app)
                .setChannel(1).setToken("host-token").setUserName(userName).build();
        // build() returns null when a required setting is absent, as buildAndInitFailures shows
        // for a missing context, so a bad configuration fails here rather than at a later call.
        assertNotNull(sdk);
        return sdk;
    }

    /** Configures and inits as userName; fails unless init succeeds. */
    public static AitrsInterface initAs(String baseUrl, String userName) {
        AitrsInterface sdk = configure(baseUrl, userName);
        // A one-element array lets the anonymous callback write a result the method can read
        // afterwards: 0 means pending, 1 success, -1 failure.
        final int[] done = {0};
        sdk.init(new AitrsCallback() {
            @Override
            public void initSuccess() {
                done[0] = 1;
            }

            @Override
            public void initFailed(int code, String message) {
                done[0] = -1;
            }
        });
        // The callbacks can arrive after init returns, so the method waits until either has set a
        // non-zero value.
        TestBackend.await(() -> done[0] != 0);
        if (done[0] != 1) {
            throw new AssertionError("init failed");
        }
        return sdk;
    }

    /** Stops the heartbeat and forgets the singleton between tests. */
    public static void reset() {
        SdkManager manager = SdkManager.sInstance;
        // Either may be null when no init has run. Cancelling the timer keeps a heartbeat from
        // this test from running during a later one.
        if (manager != null && manager.timer != null) {
            manager.timer.cancel();
        }
        // Clearing the singleton makes the next initAs build all manager state afresh.
        SdkManager.sInstance = null;
    }

    /** A form POST to the stand-in backend as another client would send it; returns the body. */
    public static String post(String address, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // HttpURLConnection throws from getInputStream on an error status, so a rejected form
        // fails the test here.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
