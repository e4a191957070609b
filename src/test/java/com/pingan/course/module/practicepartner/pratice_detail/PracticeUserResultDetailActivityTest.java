/*
 * Tests PracticeUserResultDetailActivity, which loads one drawing record by its TAG_RECORD_ID
 * extra from the stub backend and shows a tab and a PracticeStepFragment per step. Setup and
 * teardown follow the other screen tests: the server is started and set as ZNApiExecutor's base
 * URL, and the activity is driven down through destroy before the server stops. One test follows a
 * known record through its steps and tab styling. The other uses an unknown record, then a stopped
 * server behind the retry panel.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.android.material.tabs.TabLayout;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.pratice_detail.view.PracticeDrawView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.StubServer;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PracticeUserResultDetailActivityTest {

    private StubServer server;

    /**
     * Null if a test built no activity; teardown then only stops the server.
     */
    private ActivityController<PracticeUserResultDetailActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        ZNApiExecutor.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private PracticeUserResultDetailActivity start(String recordId) {
        Intent intent = new Intent().putExtra("TAG_RECORD_ID", recordId);
        controller = Robolectric.buildActivity(PracticeUserResultDetailActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsOneTabPerStepWithBothDrawings() {
        PracticeUserResultDetailActivity activity = start("qr1101");
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // qr1101 has two steps, so two tabs; once the data is shown, the status layout is gone and
        // the total score reads 76.
        TestBackend.await(() -> tabs.getTabCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.status_layout).getVisibility());
        assertEquals("76", activity.scoreTotalView.getText().toString());
        assertEquals("第2步", title(tabs.getTabAt(1)).getText().toString());
        // The selected tab's title is drawn at about 14 and the others at about 10, each checked
        // within 0.5.
        assertEquals(14f, title(tabs.getTabAt(0)).getTextSize(), 0.5f);

        // Each step page downloads both drawings and replays them.
        PracticeStepFragment step = (PracticeStepFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Fragment 1 is the second step's page; both its drawings are downloaded before the checks
        // read them.
        TestBackend.await(() -> step.userDrawView.drawing != null && step.standardDrawView.drawing != null);
        assertEquals("再画中层：商业保险", step.yourAnswerView.getText().toString());
        assertEquals(2, step.userDrawView.drawing.strokes.size());
        // The user's drawing for this step has two strokes, and the standard drawing has reached
        // STATE_CONTENT.
        assertEquals(PracticeDrawView.STATE_CONTENT, step.standardDrawView.state);

        // Selecting page 1 swaps the sizes: tab 1 grows to 14 and tab 0 shrinks to 10.
        activity.viewPager.setCurrentItem(1);
        assertEquals(14f, title(tabs.getTabAt(1)).getTextSize(), 0.5f);
        assertEquals(10f, title(tabs.getTabAt(0)).getTextSize(), 0.5f);
    }

    @Test
    public void unknownRecordOrNetworkErrorShowsRetryPanel() {
        // The unknown id qr9999 makes the load fail and brings up the error panel.
        PracticeUserResultDetailActivity activity = start("qr9999");
        View error = activity.findViewById(R.id.page_error_net);
        TestBackend.await(() -> error.getVisibility() == View.VISIBLE);
        // With the server stopped, clicking the panel shows the loading view at once; the retry
        // then fails, and the error panel comes back.
        server.stop();
        error.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
        TestBackend.await(() -> error.getVisibility() == View.VISIBLE);
    }

    /**
     * Tab titles live in each tab's custom view, so the TextView is found there by id.
     */
    private static TextView title(TabLayout.Tab tab) {
        return tab.getCustomView().findViewById(R.id.tv_tab_title);
    }
}
