/*
 * Robolectric tests for GameListActivity, which takes its header title from the "title" extra and
 * lists the signed-in user's games fetched from the study server. The tests cover the listing,
 * reloading from the header's right button after the user changes, the empty state when the
 * session is stale, and the back button.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.api.ApiUrls;
import backend.StubServer;
import core.platform.app.config.store.UserSession;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        ApiUrls.studyBaseUrl = server.baseUrl();
        UserSession.login("1001", "token-1001", "auth");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GameListActivity launch(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheUsersGamesAndReloadsFromTheHeader() {
        GameListActivity activity = launch("我的闯关");
        assertEquals("我的闯关", activity.mHeader.titleView.getText().toString());
        // The list is filled asynchronously, so the test waits for two rows before checking names
        // and order.
        TestBackend.await(() -> activity.fragment.listView.getChildCount() == 2);
        assertEquals(Arrays.asList("服务礼仪闯关", "产品知识闯关"), activity.fragment.games);
        assertEquals("服务礼仪闯关", ((TextView) activity.fragment.listView.getChildAt(0)).getText().toString());

        // After switching to user 1002, the header's right button reloads the list, and the list
        // is replaced with that user's games rather than appended to.
        UserSession.login("1002", "token-1002", "auth");
        activity.mHeader.rightView.performClick();
        TestBackend.await(() -> activity.fragment.games.contains("安全规范闯关"));
        assertEquals(Arrays.asList("服务礼仪闯关", "安全规范闯关"), activity.fragment.games);

        // With a stale token the reload empties the list and the empty view shows the
        // login-expired message.
        UserSession.login("1002", "stale", "auth");
        activity.mHeader.rightView.performClick();
        TestBackend.await(() -> activity.fragment.games.isEmpty());
        assertEquals("登录已失效，请重新登录", activity.fragment.emptyView.getText().toString());

        activity.mHeader.backView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noTitleShowsTheDefault() {
        // A null title falls back to the default header text.
        assertEquals("闯关游戏", launch(null).mHeader.titleView.getText().toString());
    }
}
