/*
 * Tests PracticeRecordActivity's paged record list against the stub backend reached through
 * ZNApiExecutor. The XPageListView wraps its rows in a HeaderViewListAdapter, so counts are read
 * from the wrapped adapter, while item clicks use list positions where the header takes 0. One
 * test loads a page, loads more, pulls to refresh and opens a result. The other two stop the
 * server, either before the first load or before a load-more, and check which views survive the
 * failure.
 */
package com.pingan.course.module.practicepartner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.practicepartner.R;
import com.pingan.zhiniao.ui.XPageListView;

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
public class PracticeRecordActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        ZNApiExecutor.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pagesRefreshesAndOpensAResult() {
        PracticeRecordActivity activity = Robolectric.buildActivity(PracticeRecordActivity.class,
                new Intent().putExtra("page_from", "我的")).setup().get();
        XPageListView list = activity.findViewById(R.id.listview);
        // Unwrapping leaves the header and footer out, so the counts below are record counts only.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The first page holds ten records.
        TestBackend.await(() -> rows.getCount() == 10);
        // After the full first page the footer's first child is visible; after the shorter second
        // page it is gone.
        assertEquals(View.VISIBLE, list.footer.getChildAt(0).getVisibility());
        // Newest first; the score keeps two decimals, the date its own pattern.
        View row = rows.getView(2, null, list);
        // Row 2 shows its title, its time in the activity's own pattern and its score with two
        // decimals, so 73 becomes "73.00".
        assertEquals("绘图讲解", text(row, R.id.tv_title));
        assertEquals("2026.11.11  09:21:00", text(row, R.id.tv_time));
        assertEquals("73.00", text(row, R.id.tv_score));
        // Row 1's image view is visible.
        assertEquals(View.VISIBLE, rows.getView(1, null, list).findViewById(R.id.image).getVisibility());

        // Clicking the footer loads the next page, which adds three records for 13 in all.
        list.footer.performClick();
        TestBackend.await(() -> rows.getCount() == 13);
        assertEquals(View.GONE, list.footer.getChildAt(0).getVisibility());

        // A down, a move 390 px lower and an up within 20 ms make a pull-down that reloads page
        // one, bringing the count back to 10.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
        TestBackend.await(() -> rows.getCount() == 10);
        // The refresh's loading dialog has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Position 0 is the header: position 1 is the newest record.
        list.performItemClick(null, 1, 0);
        // List position 1 is the newest record, so its bank, exercise and study record ids and its
        // practice, time-limit and robot flags go into the started PracticeResultActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("qb213", started.getStringExtra("question_bank_id"));
        assertEquals("ex307", started.getStringExtra("exercies_id"));
        assertEquals("sr1013", started.getStringExtra("study_record_id"));
        assertTrue(started.getBooleanExtra("is_practice", false));
        assertEquals(0, started.getIntExtra("time_limited", -1));
        assertFalse(started.getBooleanExtra("is_robot", true));
    }

    @Test
    public void unreachableServerShowsNoData() {
        // Stopping the server before launch makes the first load fail: the no-data layout shows
        // and the list is hidden.
        server.stop();
        PracticeRecordActivity activity = Robolectric.buildActivity(PracticeRecordActivity.class).setup().get();
        View noData = activity.findViewById(R.id.ll_nodata);
        TestBackend.await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
    }

    @Test
    public void failedLoadMoreKeepsTheRowsShown() {
        PracticeRecordActivity activity = Robolectric.buildActivity(PracticeRecordActivity.class).setup().get();
        XPageListView list = activity.findViewById(R.id.listview);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestBackend.await(() -> rows.getCount() == 10);
        // The server is stopped only after the first page is shown, so only the footer's load-more
        // fails.
        server.stop();
        list.footer.performClick();
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed load-more leaves the list and its rows in place and does not show the no-data
        // layout.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nodata).getVisibility());
    }

    /**
     * Reads the TextView with the given id in a row as a plain string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
