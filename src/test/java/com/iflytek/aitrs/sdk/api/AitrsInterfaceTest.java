/*
 * Tests the public AitrsInterface entry points against a fresh backend. A successful init stores
 * the server URL, user id, token and secret flag in preferences. enterActivity opens the home list
 * for zhangsan, and the static logout finishes that list and ends the server session. A failed
 * heartbeat while entered logs out with a toast. The last test checks a build with no context and
 * init failures, both from the server and with the server down.
 */
package com.iflytek.aitrs.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.aitrs.sdk.SdkTestSupport;
import com.iflytek.aitrs.sdk.acitivity.ScenesListActivity;
import com.iflytek.aitrs.sdk.manager.SdkManager;
import com.iflytek.aitrs.sdk.request.presenter.KeepAlivePresenter;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class AitrsInterfaceTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
        server.stop();
    }

    @Test
    public void configureInitEnterAndLogout() {
        AitrsInterface sdk = SdkTestSupport.initAs(server.baseUrl(), "zhangsan");
        // The base URL is stored with /aitrs/ appended.
        assertEquals(server.baseUrl() + "/aitrs/", SharePrefsUtils.getValue("USER_IP", ""));
        assertEquals("u1001", SharePrefsUtils.getValue("userId", ""));
        assertEquals(32, SharePrefsUtils.getValue("init_token", "").length());
        // A default of 2 ensures the check passes only if 0 was actually stored.
        assertEquals(0, SharePrefsUtils.getValue("is_secret_data", 2));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.enterActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ScenesListActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(ScenesListActivity.class, next).setup().get();
        // The static logout finishes the open home screen and clears isEnter.
        AitrsInterface.logout();
        assertTrue(home.isFinishing());
        assertFalse(SdkManager.getInstance().isEnter);
        // the server ended the session: a heartbeat now fails
        final boolean[] failed = {false};
        // After logout, a heartbeat from a new presenter runs the callback it was given, which
        // shows the server dropped the session.
        new KeepAlivePresenter(() -> failed[0] = true).keepAlive();
        TestBackend.await(() -> failed[0]);
    }

    @Test
    public void heartbeatFailureWhileEnteredLogsOut() throws Exception {
        AitrsInterface sdk = SdkTestSupport.initAs(server.baseUrl(), "zhangsan");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.enterActivity(host);
        SdkManager manager = SdkManager.getInstance();
        manager.keepAlivePresenter.keepAlive();
        // Waiting on a clock condition gives the heartbeat reply 300 ms to arrive; isEnter still
        // being true shows a good heartbeat leaves the session open.
        long until = System.currentTimeMillis() + 300;
        TestBackend.await(() -> System.currentTimeMillis() > until);
        assertTrue(manager.isEnter);

        // Ends the session on the server directly, so the next heartbeat fails and the SDK logs
        // itself out with a toast.
        SdkTestSupport.post(server.baseUrl() + "/aitrs/logout", "token=" + SharePrefsUtils.getValue("init_token", ""));
        manager.keepAlivePresenter.keepAlive();
        TestBackend.await(() -> !manager.isEnter);
        assertEquals("心跳异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buildAndInitFailures() {
        // Without a context, build returns null.
        assertNull(new AitrsInterface.Builder().setUrl(server.baseUrl()).setUserName("a").build());

        // Index 0 receives 0 on success or the error code, and index 1 the message; an array lets
        // the anonymous callback write them.
        final Object[] result = new Object[2];
        AitrsCallback callback = new AitrsCallback() {
            @Override
            public void initSuccess() {
                result[0] = 0;
            }

            @Override
            public void initFailed(int code, String message) {
                result[0] = code;
                result[1] = message;
            }
        };
        // An empty user name still passes build, so the failure comes back from the server through
        // initFailed with code 40001.
        AitrsInterface sdk = SdkTestSupport.configure(server.baseUrl(), "");
        sdk.init(callback);
        TestBackend.await(() -> result[0] != null);
        assertEquals(40001, result[0]);
        assertEquals("参数错误", result[1]);

        result[0] = null;
        // With the server stopped the request cannot connect, and init reports -1 with a
        // server-error message.
        server.stop();
        sdk.init(callback);
        TestBackend.await(() -> result[0] != null);
        assertEquals(-1, result[0]);
        assertEquals("服务器异常", result[1]);
    }
}
