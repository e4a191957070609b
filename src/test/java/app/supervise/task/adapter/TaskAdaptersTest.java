/*
 * Robolectric tests for the two task list adapters, each bound to a ListView that fills a plain
 * activity. Rows are read after idling the main looper so the list has laid out its current
 * children. Text, colour and visibility are then checked by view id. Clicks are read back through
 * the adapter's click listener, the adapter's own state, or the next started activity's intent.
 */
package app.supervise.task.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.supervise.notice.redpoint.RedPointManager;

@RunWith(RobolectricTestRunner.class)
public class TaskAdaptersTest {

    private Activity activity;
    private ListView listView;

    @Before
    public void setUp() {
        // A new activity and list are built before every test, so adapters and rows never carry
        // over between tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ListView(activity);
        activity.setContentView(listView);
    }

    private View row(int position) {
        // Idling first lets pending layout run, including the relayout after notifyDataSetChanged
        // or a stage toggle, so getChildAt sees the current rows.
        shadowOf(Looper.getMainLooper()).idle();
        return listView.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /**
     * Builds one item under a stage; objType 2 and isSelectedForPass 1 are the same for every item
     * these tests use.
     */
    private static TaskDetailItemVo item(long stage, String stageTitle, long id, String name, int resultState, String result) {
        TaskDetailItemVo item = new TaskDetailItemVo();
        item.stageInfo = new TaskDetailItemVo.StageInfo();
        item.stageInfo.id = stage;
        item.stageInfo.title = stageTitle;
        item.id = id;
        item.objName = name;
        item.objType = 2;
        item.isSelectedForPass = 1;
        item.taskItemResultState = resultState;
        item.taskItemResult = result;
        return item;
    }

    @Test
    public void taskDetailShowsStagesCollapsesThemAndReportsContentClicks() {
        // Result state 1 with an empty result shows a fixed pending label; state 2 with a result
        // shows it with a prefix, in red.
        TaskDetailItemVo first = item(1, "阶段一", 10, "课程A", 1, "");
        first.requireLevel = 1;
        first.tagName = "视频";
        // The third item has id -1 and no name. Its row shows only the header of stage 2, with the
        // content part GONE.
        List<TaskDetailItemVo> items = Arrays.asList(first, item(1, "阶段一", 11, "考试B", 2, "60分"), item(2, "阶段二", -1, null, 0, null));
        TaskDetailAdapter adapter = new TaskDetailAdapter(activity, items);
        adapter.setShowExamFlag(true);
        adapter.setShowResult(true);
        final int[] clicked = {-1};
        adapter.setChildClickListener(position -> clicked[0] = position);
        listView.setAdapter(adapter);

        View row = row(0);
        // The first row of a stage shows the stage header, and later rows of the same stage hide
        // it, as row 1 shows.
        assertEquals(View.VISIBLE, visibility(row, R.id.mLayoutGroup));
        assertEquals("阶段一", text(row, R.id.mTvGroupTitle));
        assertEquals("课程A", text(row, R.id.mTvChildTitle));
        // requireLevel 1 shows the required mark; the second item leaves the level unset and its
        // mark is GONE.
        assertEquals(View.VISIBLE, visibility(row, R.id.mTvNeed));
        assertEquals("视频", text(row, R.id.mTvTag));
        assertEquals(View.VISIBLE, visibility(row, R.id.mIvExamFlag));
        assertEquals("待批阅", text(row, R.id.mTvResult));
        // The last-divider view is GONE on stage 1's first item and shown on its last item, row 1.
        assertEquals(View.GONE, visibility(row, R.id.mViewDividerLast));
        row = row(1);
        assertEquals(View.GONE, visibility(row, R.id.mLayoutGroup));
        assertEquals("结果：60分", text(row, R.id.mTvResult));
        assertEquals(ContextCompat.getColor(activity, R.color.v4_sup_fb4e4e), ((TextView) row.findViewById(R.id.mTvResult)).getCurrentTextColor());
        assertEquals(View.GONE, visibility(row, R.id.mTvNeed));
        assertEquals(View.VISIBLE, visibility(row, R.id.mViewDividerLast));
        row = row(2);
        assertEquals("阶段二", text(row, R.id.mTvGroupTitle));
        assertEquals(View.GONE, visibility(row, R.id.mLayoutChild));

        // The listener receives the adapter position of the content row that was clicked.
        row(1).findViewById(R.id.mLayoutChild).performClick();
        assertEquals(1, clicked[0]);

        // The stage starts expanded. Clicking its header collapses it: every row of stage 1 hides
        // its content and the arrow is no longer selected.
        row(0).findViewById(R.id.mLayoutGroup).performClick();
        assertFalse(adapter.isStageExpanded(1));
        assertEquals(View.GONE, visibility(row(0), R.id.mLayoutChild));
        assertEquals(View.GONE, visibility(row(1), R.id.mLayoutChild));
        assertFalse(row(0).findViewById(R.id.mIvGroupExpend).isSelected());
        // toggleStage expands the stage again in code.
        adapter.toggleStage(1);
        assertEquals(View.VISIBLE, visibility(row(1), R.id.mLayoutChild));

        // View-only mode drops the stage headers and shows a top divider instead; the adapter is
        // notified so the rows are rebuilt.
        adapter.setViewOnly(true);
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, visibility(row(0), R.id.mLayoutGroup));
        assertEquals(View.VISIBLE, visibility(row(0), R.id.mViewDividerTop));
    }

    /**
     * Builds a task with a fixed time span; state, execute state and the finished and total counts
     * vary per case.
     */
    private static ToDoTaskVo task(long id, int state, int executeState, int finished, int count) {
        ToDoTaskVo task = new ToDoTaskVo();
        task.taskId = id;
        task.title = "任务" + id;
        task.state = state;
        task.taskExecuteState = executeState;
        task.taskItemFinishedCount = finished;
        task.taskItemCount = count;
        task.beginTime = 1700000000000L;
        task.endTime = 1702000000000L;
        return task;
    }

    @Test
    public void toDoRowsShowStateAndProgressAndOpenTheirTask() {
        // Task 2 has 1 of 4 items done, execute state 3 and doAfterExpire 1. It is expected to
        // show the time-out mark and a green title.
        ToDoTaskVo expired = task(2, 1, 3, 1, 4);
        expired.doAfterExpire = 1;
        RedPointVo red = new RedPointVo();
        red.objId = 2;
        // A red point whose objId matches task 2, so only that row shows the dot.
        RedPointManager.addRedPoint(red);
        // The adapter is given the manager's list; the asserts below expect a click to empty both
        // this list and the manager's.
        List<RedPointVo> reds = RedPointManager.getRedPoints();
        listView.setAdapter(new ToDoTaskAdapter(activity, Arrays.asList(task(1, 1, 1, 3, 8), expired, task(3, 2, 0, 0, 0)), reds));

        View row = row(0);
        assertEquals("未开始", text(row, R.id.mTvState));
        // 3 of 8 items is 37.5 percent, which shows as 38.
        assertEquals("38", text(row, R.id.mTvPercent));
        assertEquals(View.GONE, visibility(row, R.id.mViewRedPoint));
        // Only the first row shows the top divider.
        assertEquals(View.VISIBLE, visibility(row, R.id.mViewDividerAtFirst));
        row = row(1);
        assertEquals(View.VISIBLE, visibility(row, R.id.mViewRedPoint));
        assertEquals(View.VISIBLE, visibility(row, R.id.mTvTimeOut));
        assertEquals("学习中", text(row, R.id.mTvState));
        assertEquals(ContextCompat.getColor(activity, R.color.v4_sup_25c97c), ((TextView) row.findViewById(R.id.mTvTitle)).getCurrentTextColor());
        assertEquals(View.GONE, visibility(row, R.id.mViewDividerAtFirst));
        row = row(2);
        // Task 3 has state 2 and 0 of 0 items; it hides the state label, shows 100 and a
        // finished-time line.
        assertEquals(View.GONE, visibility(row, R.id.mTvState));
        assertEquals("100", text(row, R.id.mTvPercent));
        assertTrue(text(row, R.id.mTvTime).startsWith("已完成："));

        // Task 2 opens TaskDetailActivity with the whole task as the taskVo extra, and the click
        // also clears its red point.
        row(1).findViewById(R.id.mLayoutItem).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, ((ToDoTaskVo) intent.getSerializableExtra("taskVo")).getTaskId());
        assertTrue(reds.isEmpty());
        assertTrue(RedPointManager.getRedPoints().isEmpty());
        assertEquals(View.GONE, visibility(row(1), R.id.mViewRedPoint));

        // Task 1 instead opens TaskDetailInfoActivity with its id passed as a string.
        row(0).findViewById(R.id.mLayoutItem).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("taskId"));
    }
}
