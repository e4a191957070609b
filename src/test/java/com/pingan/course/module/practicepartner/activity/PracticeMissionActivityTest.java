/*
 * Drives PracticeMissionActivity end to end against a stub HTTP backend. Each test starts a
 * StubServer through TestBackend and points ZNApiExecutor at its base URL, and teardown stops it.
 * Loading is asynchronous, so the checks wait through TestBackend.await until the list, the
 * waiting dialog or the empty view reaches the expected state. The first test follows the mission
 * list, a reload on page change, both menu choices and the back button. The second stops the
 * server before launch to force the failed path.
 */
package com.pingan.course.module.practicepartner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.practicepartner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PracticeMissionActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Every request the activity makes goes to this server; the failure test stops it on
        // purpose before the activity is built.
        server = TestBackend.start();
        ZNApiExecutor.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsMissionsAndOpensMenuChoices() {
        // The title bar shows this extra exactly as passed.
        Intent intent = new Intent().putExtra("key_practicemission_title", "本周任务");
        PracticeMissionActivity activity = Robolectric.buildActivity(PracticeMissionActivity.class, intent)
                .setup().get();
        assertEquals("本周任务", ((TextView) activity.findViewById(R.id.title_content)).getText().toString());

        ListView missions = activity.findViewById(R.id.mission_list);
        // The stub answers with two missions, and the adapter count reaches 2 only once that
        // response is handled.
        TestBackend.await(() -> missions.getAdapter().getCount() == 2);
        // Ordered by end date; progress counts the finished mission banks.
        View first = missions.getAdapter().getView(0, null, missions);
        assertEquals("季度服务考核", ((TextView) first.findViewById(R.id.mission_name)).getText().toString());
        // The first mission shows 1 of 3 banks finished, and the second below shows 4 of 4.
        assertEquals("已完成 1/3", ((TextView) first.findViewById(R.id.mission_progress)).getText().toString());
        View second = missions.getAdapter().getView(1, null, missions);
        assertEquals("已完成 4/4", ((TextView) second.findViewById(R.id.mission_progress)).getText().toString());

        // A page change loads the missions again.
        Dialog waiting = ShadowDialog.getLatestDialog();
        // The first load's waiting dialog must have closed before the page change; otherwise,
        // seeing it showing afterwards would prove nothing.
        TestBackend.await(() -> !waiting.isShowing());
        // A second page is added so that setCurrentItem(1) is a real page change; with a single
        // page there is nothing new to select.
        activity.pageViews.add(new View(activity));
        activity.pagerAdapter.notifyDataSetChanged();
        activity.viewPager.setCurrentItem(1);
        // The page change shows the waiting dialog again synchronously, before its load completes.
        assertTrue(waiting.isShowing());
        TestBackend.await(() -> !waiting.isShowing());

        // The right title button opens a PracticeMissionDialog. Its done entry closes the dialog
        // and starts PracticeRecordActivity with page_from set.
        activity.findViewById(R.id.title_right).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof PracticeMissionDialog && menu.isShowing());
        menu.findViewById(R.id.mission_menu_done).performClick();
        assertFalse(menu.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeRecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("我的", started.getStringExtra("page_from"));

        activity.findViewById(R.id.title_right).performClick();
        // The marked entry of a newly opened menu leads to SignQuestionActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.mission_menu_marked).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignQuestionActivity.class.getName(), started.getComponent().getClassName());

        // The left title button finishes the activity.
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsEmptyText() {
        // With the server stopped before the activity is built, the first load fails: the empty
        // view must appear and the waiting dialog must be gone.
        server.stop();
        PracticeMissionActivity activity = Robolectric.buildActivity(PracticeMissionActivity.class).setup().get();
        View empty = activity.findViewById(R.id.mission_empty);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
