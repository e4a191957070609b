/*
 * Runs ScenesHistoryActivity against a backend started fresh for each test, after init as
 * zhangsan. The first test covers paging up to the reported total, filtering by type through the
 * popup list, and back presses that dismiss the popup before they finish the screen. The second
 * breaks the stored token for one load-more and then checks that the retry fetches the same page.
 */
package com.iflytek.aitrs.sdk.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.SdkTestSupport;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.StubServer;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ScenesHistoryActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        SdkTestSupport.initAs(server.baseUrl(), "zhangsan");
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
        server.stop();
    }

    @Test
    public void historyPagesUpToTheTotalFiltersByTypeAndBackClosesThePopupFirst() {
        ScenesHistoryActivity history = Robolectric.buildActivity(ScenesHistoryActivity.class).setup().get();
        // The first page holds 10 rows while totalSize reports 12, so a single load-more should
        // add the last 2.
        TestBackend.await(() -> history.scenesList.size() == 10);
        assertEquals(12, history.totalSize);
        history.refreshView.autoLoadMore();
        TestBackend.await(() -> history.scenesList.size() == 12);
        // The empty-state layout stays hidden as long as rows exist.
        assertEquals(View.GONE, history.null_content_layout.getVisibility());

        history.findViewById(R.id.type_layout).performClick();
        assertTrue(history.mPopWindow.isShowing());
        assertEquals(View.VISIBLE, history.cover_bg.getVisibility());
        // Choosing popup row 2 sets both the label and strType, and the filtered reload replaces
        // the 12 rows with that type's 4.
        history.mListView.performItemClick(null, 2, 2);
        assertEquals("话术考核", history.typeTv.getText().toString());
        assertEquals("2", history.strType);
        TestBackend.await(() -> history.scenesList.size() == 4);

        history.findViewById(R.id.status_layout).performClick();
        assertTrue(history.mPopWindow.isShowing());
        // With the popup open, the first back only dismisses it; only the second back finishes the
        // activity.
        history.onBackPressed();
        assertFalse(history.mPopWindow.isShowing());
        assertFalse(history.isFinishing());
        history.onBackPressed();
        assertTrue(history.isFinishing());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        ScenesHistoryActivity history = Robolectric.buildActivity(ScenesHistoryActivity.class).setup().get();
        TestBackend.await(() -> history.scenesList.size() == 10);
        String token = SharePrefsUtils.getValue("init_token", "");
        // The real token is saved so it can be restored; the replaced value makes the next request
        // fail.
        SharePrefsUtils.putValue("init_token", "expired");
        // The last child of refreshView is its footer, and its header_tv shows the status text the
        // test waits on to know the failed load has ended.
        TextView footer = history.refreshView.getChildAt(history.refreshView.getChildCount() - 1).findViewById(R.id.header_tv);
        history.refreshView.autoLoadMore();
        TestBackend.await(() -> "刷新完成".contentEquals(footer.getText()));
        SharePrefsUtils.putValue("init_token", token);
        // Advancing the main looper by a second lets delayed work from the failed load run before
        // the next load-more is triggered.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        history.refreshView.autoLoadMore();
        // Ending at exactly 12 rows shows the retry fetched the second page again instead of
        // moving past it.
        TestBackend.await(() -> history.scenesList.size() == 12);
    }
}
