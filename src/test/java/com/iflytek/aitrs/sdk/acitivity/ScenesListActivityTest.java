/*
 * Runs ScenesListActivity, the SDK's home list. setUp inits as zhangsan and waits for the first
 * page of 10. One test covers load-more up to the total, a pull refresh, and the buttons that
 * start search, history and voice screens. The other checks how the first row is bound, and that
 * tapping it starts SituationDrillActivity with a URL built from the base URL, user id and stored
 * token, which that activity then loads into its WebView.
 */
package com.iflytek.aitrs.sdk.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.StubServer;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ScenesListActivityTest {

    private StubServer server;
    private ScenesListActivity home;

    @Before
    public void setUp() {
        server = TestBackend.start();
        SdkTestSupport.initAs(server.baseUrl(), "zhangsan");
        home = Robolectric.buildActivity(ScenesListActivity.class).setup().get();
        TestBackend.await(() -> home.scenesList.size() == 10);
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
        server.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls read successive
     * launches; if nothing was started it returns null and this throws.
     */
    private String nextStarted() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homePagesTheScenesAndOpensTheOtherScreens() {
        // The total is 14, so one load-more should add the remaining 4.
        assertEquals(14, home.totalSize);
        home.refreshView.autoLoadMore();
        TestBackend.await(() -> home.scenesList.size() == 14);
        // Lets delayed main-thread work from the load-more finish before the refresh starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.refreshView.autoRefresh();
        // A refresh replaces the list with the first page, so the count falls back to 10 instead
        // of growing.
        TestBackend.await(() -> home.scenesList.size() == 10);

        home.findViewById(R.id.aitrs_home_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted());
        home.findViewById(R.id.aitrs_home_history).performClick();
        assertEquals(ScenesHistoryActivity.class.getName(), nextStarted());
        home.findViewById(R.id.aitrs_home_voice).performClick();
        Intent voice = shadowOf(home).getNextStartedActivity();
        assertEquals(VoiceAuthActivity.class.getName(), voice.getComponent().getClassName());
        // A default of 1 is passed so the check cannot pass unless the extra was really set to 2.
        assertEquals(2, voice.getIntExtra("from", 1));
    }

    @Test
    public void rowsShowTheSceneAndATapOpensItsDrill() {
        RecyclerView list = home.findViewById(R.id.list_view);
        // View holders exist only after the RecyclerView has laid out the loaded data, so the test
        // waits for row 0.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("银行开户接待", text(first, R.id.name_tv));
        assertEquals("已完成", text(first, R.id.train_status_tv));
        // Score and pass label are joined into one text.
        assertEquals("60（不通过）", text(first, R.id.train_score_level_tv));
        assertEquals("已参与人数:10", text(first, R.id.train_tv_usercount));

        first.itemView.performClick();
        Intent drill = shadowOf(home).getNextStartedActivity();
        assertEquals(SituationDrillActivity.class.getName(), drill.getComponent().getClassName());
        String url = drill.getStringExtra("url");
        // The r= value differs between runs, so only the part before it and the tail after it are
        // checked.
        String expected = server.baseUrl() + "/h5/#/?userId=u1001&r=";
        assertTrue(url, url.startsWith(expected));
        // The tail carries the token currently stored in preferences, so a token change shows up
        // here.
        assertTrue(url, url.endsWith("&id=p01&token=" + SharePrefsUtils.getValue("init_token", "")
                + "&appId=YOUR_APP_ID&channel=1&secret=YOUR_SECRET&encrypt=0"));

        SituationDrillActivity page = Robolectric.buildActivity(SituationDrillActivity.class, drill).setup().get();
        WebView web = page.findViewById(R.id.aitrs_drill_web);
        // The drill screen must load the intent's url unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Row 3 is bound only after scrolling to it; its scene has no description, so the
        // placeholder text is expected.
        list.scrollToPosition(3);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("暂无描述", text(list.findViewHolderForAdapterPosition(3), R.id.des_tv));
    }

    /**
     * Reads the text of one view inside a bound row; the view must be a TextView.
     */
    static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
