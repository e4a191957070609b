/*
 * Runs SearchActivity after init as zhangsan. setUp adds two history entries straight to the
 * backend with the stored token, then waits until both show as tags in flowLayout. The tests cover
 * delayed suggestions, switching the search type, searching from a suggestion, the keyboard or a
 * tag, empty results, and clearing history both through the confirm dialog and on the server while
 * the screen is open.
 */
package com.iflytek.aitrs.sdk.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.SdkTestSupport;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.StubServer;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StubServer server;
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        SdkTestSupport.initAs(server.baseUrl(), "zhangsan");
        String token = "token=" + SharePrefsUtils.getValue("init_token", "");
        // Each content value is sent URL-encoded as UTF-8, and the two entries are added in this
        // order.
        SdkTestSupport.post(server.baseUrl() + "/aitrs/search/add", token + "&content=%E5%9F%BA%E9%87%91");
        SdkTestSupport.post(server.baseUrl() + "/aitrs/search/add", token + "&content=%E5%AD%98%E6%AC%BE");
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TestBackend.await(() -> search.flowLayout.getChildCount() == 2);
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
        server.stop();
    }

    @Test
    public void suggestionsAfterAPauseThenASearchFromOneAndClearingTheHistory() {
        // The entry added last shows first, so tags are listed newest first.
        assertEquals("存款", ((TextView) search.flowLayout.getChildAt(0)).getText().toString());
        // Typing shows the tips layout at once; the suggestion request itself comes later.
        search.search_tv.setText("提醒");
        assertEquals(View.VISIBLE, search.tips_layout.getVisibility());
        // Suggestions are requested only after a pause in typing, so two seconds of main-looper
        // time must pass before the no-match title can appear.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestBackend.await(() -> "无相关联想词".contentEquals(search.tips_title_tv.getText()));

        search.findViewById(R.id.type_layout).performClick();
        // Switching the type sets intType to 2 and reloads the suggestions, which now return 2
        // entries for the same text.
        search.examineType.performClick();
        assertEquals(2, search.intType);
        TestBackend.await(() -> search.tipsData.size() == 2);
        // Picking suggestion 1 runs a search with it, and the history grows from 2 entries to 3
        // with the new term at index 0.
        search.tips_list_view.performItemClick(null, 1, 1);
        TestBackend.await(() -> search.scenesList.size() == 1 && search.historyList.size() == 3);
        assertEquals("存款到期提醒", search.scenesList.get(0).name);
        assertEquals("存款到期提醒", search.historyList.get(0));

        search.findViewById(R.id.clear_iv).performClick();
        // History is cleared only once the dialog's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.aitrs_commit_sure).performClick();
        TestBackend.await(() -> search.historyList.isEmpty());
        assertEquals(0, search.flowLayout.getChildCount());
    }

    @Test
    public void keyboardSearchTagSearchEmptyResultsAndARowWithNothingOpen() {
        search.search_tv.setText("员工");
        // The IME search action starts the same search path, and it too adds the term to history.
        search.search_tv.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> search.scenesList.size() == 1 && search.historyList.size() == 3);
        RecyclerView results = search.findViewById(R.id.search_result_list_view);
        TestBackend.await(() -> results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping this result row starts no activity.
        assertNull(shadowOf(search).getNextStartedActivity());

        // Tags are newest first, so index 2 is the entry added first in setUp; tapping a tag
        // searches its text.
        search.flowLayout.getChildAt(2).performClick();
        TestBackend.await(() -> search.scenesList.size() == 1 && "基金定投讲解".equals(search.scenesList.get(0).name));
        assertEquals(View.GONE, search.search_result_null_layout.getVisibility());

        search.search_tv.setText("没有这个场景");
        // An Enter key-down also starts a search; with no match, the empty-result layout is shown
        // and the list is cleared.
        search.search_tv.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestBackend.await(() -> search.search_result_null_layout.getVisibility() == View.VISIBLE);
        assertTrue(search.scenesList.isEmpty());
    }

    @Test
    public void historyClearedElsewhereLeavesNoStaleTags() throws Exception {
        // Deletes the history on the server while the screen still shows the old tags; the tap
        // then brings the list and the tags in line with the now-empty server history.
        SdkTestSupport.post(server.baseUrl() + "/aitrs/search/delete", "token=" + SharePrefsUtils.getValue("init_token", ""));
        search.flowLayout.getChildAt(0).performClick();
        TestBackend.await(() -> search.historyList.isEmpty());
        assertEquals(0, search.flowLayout.getChildCount());
    }
}
