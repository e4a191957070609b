/*
 * Runs HomeActivity under Robolectric against a local stub server and checks MineFragment. It
 * covers the header filled from the server's user info, the error state when the session is
 * rejected, and the page each header area and action item opens. It also covers the download
 * item's red point and the scroll and status-bar reset. Each test signs in and sets the org and
 * coin in setUp, writes its feature keys into PrefStore before launching, and waits with
 * TestBackend.await wherever the fragment loads asynchronously. Clicks are read back as the intent
 * of the next started activity.
 */
package app.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.function.h5.WebActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.activity.RaffleHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.GroupUpdateActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCommentActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyRankActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.UserInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.activity.DownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.api.ApiUrls;
import app.client.core.module.notice.event.RedPointEvent;
import app.client.core.module.notice.manager.RedPointManager;
import app.client.core.module.user.event.UserInfoEvent;
import app.home.HomeActivity;
import backend.StubServer;
import core.platform.app.config.store.OrgConfig;
import core.platform.app.config.store.PrefStore;
import core.platform.app.config.store.UserSession;
import core.platform.app.module.course.event.RefreshEvent;
import core.platform.app.widget.web.WebParams;
import de.greenrobot.event.EventBus;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StubServer server;
    private ActivityController<HomeActivity> controller;
    private MineFragment fragment;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Points the study host at the stub server. This has to happen before launch, because
        // ApiUrls builds addresses from this field at call time.
        ApiUrls.studyBaseUrl = server.baseUrl();
        // User 1001 with token-1001. The coin page address checked later carries these values,
        // together with org id 9 and org code org9 from the next line.
        UserSession.login("1001", "token-1001", "auth");
        OrgConfig.set("9", "org9", "Org");
        // The coin name with an empty icon address; the coin page test later sets an icon to show
        // the extra parameter.
        OrgConfig.setCoin("金币", "");
    }

    @After
    public void tearDown() {
        // Null when a test failed before it launched anything.
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    private MineFragment launch(boolean waitForUser) {
        // setup() takes the activity through create, start and resume. The idle then runs whatever
        // the main looper has queued, so the fragment is attached before it is looked up.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment sits in the android.R.id.content container, so it is found by that id.
        fragment = (MineFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (waitForUser) {
            // userInfo becomes non-null once the server's reply has been handled. Tests that
            // expect a failure pass false and wait on the state view instead.
            TestBackend.await(() -> fragment.userInfo != null);
        }
        return fragment;
    }

    private Intent clicked(View view) {
        view.performClick();
        // performClick runs the listener synchronously, so any started intent is already recorded;
        // this returns null if the click started nothing.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private TextView stateView() {
        return fragment.getView().findViewById(R.id.base_state_view);
    }

    @Test
    public void launcherShowsHeaderFromTheServer() {
        // Keys are written before launch so the fragment sees them when it starts; this one goes
        // with the points area being visible below.
        PrefStore.putBoolean("V4M158", true);
        launch(true);

        assertEquals("Lv.3", fragment.levelNo.getText().toString());
        assertEquals("小明", fragment.userName.getText().toString());
        assertEquals("每天进步一点点", fragment.userSign.getText().toString());
        assertEquals("学习能手", fragment.levelName.getText().toString());
        // Shows current points over the points of the level, and the bar splits the same way: 350
        // on the left and 800 - 350 = 450 on the right.
        assertEquals("350/800", fragment.levelPoints.getText().toString());
        assertEquals("230", fragment.availablePoints.getText().toString());
        // A delta of 0 means the weights must match exactly.
        assertEquals(350f, ((LinearLayout.LayoutParams) fragment.progressLeft.getLayoutParams()).weight, 0);
        assertEquals(450f, ((LinearLayout.LayoutParams) fragment.progressRight.getLayoutParams()).weight, 0);
        assertEquals(View.VISIBLE, fragment.rootScroll.getVisibility());
        assertEquals(View.VISIBLE, fragment.availablePointsLayout.getVisibility());
        assertEquals(View.GONE, stateView().getVisibility());
        // no V4M051 keys: no action row and no study row
        for (View row : fragment.actionSets) {
            assertEquals(View.GONE, row.getVisibility());
        }
        assertEquals(View.GONE, fragment.studyLayout.getVisibility());
    }

    @Test
    public void rejectedSessionShowsTheErrorAndEventsRedrawTheHeader() {
        // A token the stub server rejects, so the user request fails and userInfo never arrives.
        UserSession.login("1001", "stale", "auth");
        launch(false);
        // Waits until the state view is visible with its message starting with the expected
        // prefix. Meanwhile the header stays empty and the points area hidden.
        TestBackend.await(() -> stateView().getVisibility() == View.VISIBLE && stateView().getText().toString().startsWith("登录"));
        assertEquals("", fragment.userName.getText().toString());
        assertEquals(View.GONE, fragment.availablePointsLayout.getVisibility());

        UserInfoVo vo = new UserInfoVo();
        vo.nickName = "新名字";
        vo.remark = "";
        vo.level = 2;
        // The asserts follow the post with no idle or await, so the header is expected to be
        // redrawn during the post itself, without a server call.
        EventBus.getDefault().post(new UserInfoEvent(vo));
        assertEquals("新名字", fragment.userName.getText().toString());
        assertEquals("Lv.2", fragment.levelNo.getText().toString());
        // An empty remark hides the signature line entirely.
        assertEquals(View.GONE, fragment.userSign.getVisibility());
    }

    @Test
    public void headerOpensUserInfoPointsAndCoinPage() {
        PrefStore.putBoolean("V4M158", true);
        launch(true);

        // The avatar opens user info, passing the loaded user as the serializable "user" extra.
        Intent intent = clicked(fragment.avatar);
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小明", ((UserInfoVo) intent.getSerializableExtra("user")).getNickName());
        assertEquals(MyIntegralActivity.class.getName(), clicked(fragment.levelPointsLayout).getComponent().getClassName());

        // Builds WebActivity from the intent that the coin area started, so the check is on the
        // address the page actually loads.
        WebActivity coinPage = Robolectric.buildActivity(WebActivity.class, clicked(fragment.availablePointsLayout)).setup().get();
        // The query order is fixed: orgCode, orgId, userId, accessToken, schoPlatform, then
        // coinName, all taken from setUp's values.
        assertEquals(ApiUrls.getMemberCurrencyUrl() + "?orgCode=org9&orgId=9&userId=1001&accessToken=token-1001&schoPlatform=1&coinName=金币",
                shadowOf(coinPage.webView).getLastLoadedUrl());
        // The web view is the only child of its parent.
        assertEquals(1, ((ViewGroup) coinPage.webView.getParent()).getChildCount());
        // Once a coin icon is set, coinIconUrl is appended after coinName; the empty icon from
        // setUp added nothing.
        OrgConfig.setCoin("金币", "http://icons/coin.png");
        WebParams coin = (WebParams) clicked(fragment.availablePointsLayout).getSerializableExtra(WebActivity.EXTRA_PARAMS);
        assertTrue(coin.getUrl().endsWith("&coinName=金币&coinIconUrl=http://icons/coin.png"));
    }

    @Test
    public void actionGridAndStudyRowFollowTheirKeys() {
        // Visible action items are packed in the order of the V4M051 letters. F is download, so it
        // sits at index 4 here and at index 1 when the key is CF.
        PrefStore.putString("V4M051", "BCDEFHIJKLMNO");
        // V4M080 gives the lecturer page address, and V4M056 replaces the second item's label.
        PrefStore.putString("V4M080", "http://lecturer/book");
        PrefStore.putString("V4M056", "收藏夹");
        PrefStore.putBoolean("V4M053", true);
        // V4M067 lists the study row's items: three letters show three items, and the fourth stays
        // hidden.
        PrefStore.putString("V4M067", "ABC");
        launch(true);

        // One target per letter of the key, in the same order; several items open WebActivity with
        // different parameters.
        Class<?>[] targets = {GroupUpdateActivity.class, MyCollectionActivity.class, MyCommentActivity.class, WebActivity.class,
                DownloadActivity.class, MyIntegralActivity.class, WebActivity.class, RaffleHistoryActivity.class, WebActivity.class,
                LiveManageActivity.class, MoreActivity.class, SuperviseStudyActivity.class, ExamSubmitRecordActivity.class};
        for (int i = 0; i < targets.length; i++) {
            assertEquals(View.VISIBLE, fragment.actionItems.get(i).getVisibility());
            assertEquals(targets[i].getName(), clicked(fragment.actionItems.get(i)).getComponent().getClassName());
        }
        // The slot after the last item is INVISIBLE rather than GONE, so it keeps its space in its
        // row.
        assertEquals(View.INVISIBLE, fragment.actionItems.get(13).getVisibility());
        assertEquals(View.VISIBLE, fragment.actionSets.get(4).getVisibility());
        assertEquals("收藏夹", fragment.actionTexts.get(1).getText().toString());
        // Items without a custom label keep their default text.
        assertEquals("我的评论", fragment.actionTexts.get(2).getText().toString());

        WebParams lecturer = (WebParams) clicked(fragment.actionItems.get(3)).getSerializableExtra(WebActivity.EXTRA_PARAMS);
        // themeColor and schoPlatform are appended to the configured address as a query.
        assertEquals("http://lecturer/book?themeColor=#FFB300&schoPlatform=1", lecturer.getUrl());
        WebParams chat = (WebParams) clicked(fragment.actionItems.get(6)).getSerializableExtra(WebActivity.EXTRA_PARAMS);
        // The chat address carries the user id, the user name prefixed with the org code and
        // percent-encoded, and a phone number.
        assertTrue(chat.getUrl().contains("partnerId=1001&uname=org9---%E5%BC%A0%E6%98%8E&tel=13800000001"));
        assertEquals("在线客服", chat.getTitle());
        // The item at index 9 passes fromWhere as the string "0".
        assertEquals("0", clicked(fragment.actionItems.get(9)).getStringExtra("fromWhere"));

        Class<?>[] study = {HadLearnCourseActivity.class, StudyRankActivity.class, StudyStatisticalActivity.class};
        for (int i = 0; i < study.length; i++) {
            assertEquals(study[i].getName(), clicked(fragment.studyItemLayouts.get(i)).getComponent().getClassName());
        }
        assertEquals(View.VISIBLE, fragment.studyLayout.getVisibility());
        assertEquals(View.GONE, fragment.studyItemLayouts.get(3).getVisibility());
    }

    @Test
    public void downloadRedPointFollowsUnreadNotices() {
        // Only items C and F are on, so download sits at index 1 and its red point is
        // redPoints.get(1).
        PrefStore.putString("V4M051", "CF");
        launch(true);
        View dot = fragment.redPoints.get(1);
        assertEquals(View.GONE, dot.getVisibility());

        // An unread notice alone changes nothing. The dot updates only when a RefreshEvent names
        // "download" or a RedPointEvent carries 1 as its first argument.
        RedPointManager.addUnread(67108864L, "DOWNLOADED_NOTICE");
        EventBus.getDefault().post(new RefreshEvent(Collections.emptyList()));
        assertEquals(View.GONE, dot.getVisibility());
        EventBus.getDefault().post(new RefreshEvent(Collections.singletonList("download")));
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Opening downloads hides the dot and empties the unread list under the same id.
        assertEquals(DownloadActivity.class.getName(), clicked(fragment.actionItems.get(1)).getComponent().getClassName());
        assertEquals(View.GONE, dot.getVisibility());
        assertTrue(RedPointManager.getUnreadList(67108864L).isEmpty());

        RedPointManager.addUnread(67108864L, "DOWNLOADED_NOTICE");
        EventBus.getDefault().post(new RedPointEvent(2, null));
        assertEquals(View.GONE, dot.getVisibility());
        EventBus.getDefault().post(new RedPointEvent(1, null));
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void hostResetsScrollAndStatusBarText() {
        PrefStore.putString("V4M051", "BCDEFHIJKLMNO");
        launch(true);
        // The scroll view really moves to 100 first, so the reset to 0 is a change that can be
        // seen.
        fragment.rootScroll.scrollTo(0, 100);
        assertEquals(100, fragment.rootScroll.getScrollY());
        fragment.resetScroll();
        assertEquals(0, fragment.rootScroll.getScrollY());

        View decor = controller.get().getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // commitNow applies the change synchronously. Hiding the fragment leaves the
        // light-status-bar flag alone, while showing it clears the flag.
        controller.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        controller.get().getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
