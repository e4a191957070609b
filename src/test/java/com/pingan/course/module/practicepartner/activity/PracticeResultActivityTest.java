/*
 * Covers PracticeResultActivity for ordinary and robot records against the stub backend. The
 * screen's PracticeResultHolder, reached as detailPresenter, loads the score rules and pages the
 * answered-question history into a RecyclerView inside a scroll view; tests read its adapter, list
 * and scroll view directly. Results depend both on backend replies and on main-looper time (score
 * count-up, bubble layout, row binding), so tests alternate TestBackend.await with idling the main
 * looper. The controller is kept in a field so teardown can pause, stop and destroy the activity
 * before the server stops.
 */
package com.pingan.course.module.practicepartner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.event.RecordReasonableEvent;
import com.pingan.course.module.practicepartner.activity.result.PracticeResultHolder;
import com.pingan.course.module.practicepartner.activity.result.ResultHeaderHolder;
import com.pingan.course.module.practicepartner.activity.widget.ExpressionView;
import com.pingan.course.module.practicepartner.pratice_detail.PracticeUserResultDetailActivity;
import com.pingan.course.module.practicepartner.pratice_detail.view.PracticeDrawView;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;

import backend.StubServer;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PracticeResultActivityTest {

    private StubServer server;

    /**
     * Set by start or directly by a test; it stays null if a test built no activity, and teardown
     * then only stops the server.
     */
    private ActivityController<PracticeResultActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        ZNApiExecutor.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        // Shuts the activity down through pause, stop and destroy before its backend goes away.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Runs the full setup, through resume and visible, with the extras below, and remembers the
     * controller for teardown.
     */
    private PracticeResultActivity start(String studyRecordId, String bankId, boolean robot) {
        controller = Robolectric.buildActivity(PracticeResultActivity.class, intent(studyRecordId, bankId, robot)).setup();
        return controller.get();
    }

    /**
     * Every launch here carries the same exercise id, a time limit of 900 and the practice flag;
     * only the record, the bank and the robot flag vary.
     */
    private static Intent intent(String studyRecordId, String bankId, boolean robot) {
        return new Intent()
                .putExtra("study_record_id", studyRecordId)
                .putExtra("question_bank_id", bankId)
                .putExtra("exercies_id", "ex306")
                .putExtra("time_limited", 900)
                .putExtra("is_practice", true)
                .putExtra("is_robot", robot);
    }

    @Test
    public void showsResultRulesEmotionsAndDrawingThumbnail() {
        // The record's answer comes before the screen's first layout.
        controller = Robolectric.buildActivity(PracticeResultActivity.class, intent("sr1011", "qb211", false)).create();
        // Only create has run so far, so the record's reply is handled while the activity is not
        // yet started.
        PracticeResultActivity activity = controller.get();
        View next = activity.findViewById(R.id.practice_next_btn);
        // Waits for both the next button, which shows once the record is answered, and ruleDesc;
        // only then is the lifecycle taken on to visible.
        TestBackend.await(() -> next.getVisibility() == View.VISIBLE && activity.detailPresenter.ruleDesc != null);
        controller.start().resume().visible();
        // Once the activity is visible, the bottom button container shows and the again button
        // carries its label.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_btn_container).getVisibility());
        assertEquals("再练一次", ((TextView) activity.findViewById(R.id.practice_again_btn)).getText().toString());
        // The header counts the score up and shows the time taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time lets the count-up reach the final score, shown with two
        // decimals.
        assertEquals("73.00", ((TextView) activity.findViewById(R.id.total_score_tv)).getText().toString());
        // The expected time text is TIME_FORMAT applied to a Date of 505000 ms, so the check
        // follows whatever pattern the header uses.
        assertEquals(ResultHeaderHolder.TIME_FORMAT.format(new Date(505000)),
                ((TextView) activity.findViewById(R.id.time_text)).getText().toString());

        // The record's micro-emotions show: bubbles sorted by score.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expression_analyse_layout).getVisibility());
        RelativeLayout bubbles = activity.findViewById(R.id.layout_expression_view);
        // Each poll advances the looper by 20 ms; seven children means a bubble for every
        // micro-emotion of this record has been added.
        TestBackend.await(() -> {
            // The bubbles wait for the layout, which the next frame brings.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return bubbles.getChildCount() == 7;
        });
        // The first bubble holds the highest score, 82, and the last holds the lowest, 5.
        assertEquals(82, ((ExpressionView) bubbles.getChildAt(0)).getScore());
        assertEquals(5, ((ExpressionView) bubbles.getChildAt(6)).getScore());
        // Runs what is still posted on the main looper before the rule dialog is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The emotion-rule icon opens a dialog whose rule text starts with the expected heading.
        activity.findViewById(R.id.img_query_score_emotion_rule).performClick();
        TextView rule = ShadowDialog.getLatestDialog().findViewById(R.id.score_rule_content);
        assertTrue(rule.getText().toString().startsWith("表情得分"));

        // The drawing row replays its downloaded drawing.
        PracticeResultHolder history = activity.detailPresenter;
        // This record's history has two rows; the drawing row's PracticeDrawView gets its drawing
        // only after the download completes.
        TestBackend.await(() -> history.adapter.getItemCount() == 2);
        PracticeDrawView thumbnail = history.historyList.findViewById(R.id.view_draw);
        TestBackend.await(() -> thumbnail.drawing != null);
        // STATE_CONTENT and a single stroke show that the downloaded drawing was parsed and put on
        // the thumbnail.
        assertEquals(PracticeDrawView.STATE_CONTENT, thumbnail.state);
        assertEquals(1, thumbnail.drawing.strokes.size());

        // Practising again opens PracticeActivity on the same bank, qb211, with the same time
        // limit of 900.
        activity.findViewById(R.id.practice_again_btn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("qb211", started.getStringExtra("question_bank_id"));
        assertEquals(900, started.getIntExtra("time_limited", 0));

        // Next opens the following bank, qb212, with its own limit of 300 rather than the 900 from
        // the intent, and finishes this activity.
        next.performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals("qb212", started.getStringExtra("question_bank_id"));
        assertEquals(300, started.getIntExtra("time_limited", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyPagesAtTheBottomAndOpensAnswers() {
        // Record sr1013 has more history than one page holds.
        PracticeResultActivity activity = start("sr1013", "qb213", false);
        PracticeResultHolder history = activity.detailPresenter;
        // The first page gives ten rows, and the rules must also be loaded.
        TestBackend.await(() -> history.adapter.getItemCount() == 10 && history.ruleDesc != null);
        // Scrolling to a very large offset on every poll reaches the bottom whatever the content
        // height; that loads page two, for 12 rows in all.
        TestBackend.await(() -> {
            history.scrollView.scrollTo(0, 100000);
            return history.adapter.getItemCount() == 12;
        });
        // The loading dialog for page two has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Click positions are one ahead of the data (the list's header is position 0).
        click(history, 1);
        // Position 1 is data row 0, qr1301. It opens DialoguePracticeResultActivity with the item,
        // the question index 1 and the score rules.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialoguePracticeResultActivity.class.getName(), started.getComponent().getClassName());
        QuesRecordItemEntity item = (QuesRecordItemEntity) started.getSerializableExtra("record_item");
        assertEquals("qr1301", item.questionRecordId);
        assertEquals(1, started.getIntExtra("question_index", 0));
        assertNotNull(started.getSerializableExtra("sore_rule"));
        // Posting RecordReasonableEvent for qr1301 on the default EventBus sets that row's
        // isReasonable to 0 in place.
        EventBus.getDefault().post(new RecordReasonableEvent("qr1301"));
        assertEquals(0, history.adapter.getItem(0).isReasonable);

        // An unscored answer does not open; a drawing answer opens its detail.
        click(history, 4);
        // Position 4 is data row 3, an unscored answer, so nothing is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Position 11 is data row 10, the drawing answer qr1311, which opens
        // PracticeUserResultDetailActivity with that record id.
        click(history, 11);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeUserResultDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("qr1311", started.getStringExtra("TAG_RECORD_ID"));
    }

    @Test
    public void refusedFirstPageTakesTheShownRowsAway() {
        PracticeResultHolder history = start("sr1013", "qb213", false).detailPresenter;
        TestBackend.await(() -> history.adapter.getItemCount() == 10);
        // Lets the ten rows bind before the route changes.
        shadowOf(Looper.getMainLooper()).idle();
        // From here on the question-list route answers with code 500.
        server.route("/practice/question/list", req -> java.util.Map.of("code", 500, "message", "busy"));
        // Reloading page 1 under that refusal clears the adapter instead of keeping the old rows.
        history.loadRecords(1);
        TestBackend.await(() -> history.adapter.getItemCount() == 0);
        // After one more frame, no row view with question_no is left in the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertNull(history.historyList.findViewById(R.id.question_no));
    }

    @Test
    public void robotRecordPractisesAgainOnItsCard() {
        // A robot record shows only the again button; the next button stays gone.
        PracticeResultActivity activity = start("sr1005", "qb205", true);
        View again = activity.findViewById(R.id.practice_again_btn);
        TestBackend.await(() -> again.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.practice_next_btn).getVisibility());
        // A record without micro-emotions keeps their section hidden.
        shadowOf(Looper.getMainLooper()).idle();
        // sr1005 has no micro-emotions, so their layout is still gone once the looper is idle.
        assertEquals(View.GONE, activity.findViewById(R.id.expression_analyse_layout).getVisibility());
        // For a robot record, practising again opens RobotCardActivity with the exercise id under
        // "id" and with FLAG_ACTIVITY_CLEAR_TOP set.
        again.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RobotCardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ex306", started.getStringExtra("id"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Idles first so the RecyclerView has laid out its rows; findViewHolderForLayoutPosition
     * returns null for a position not laid out, and the click would then throw.
     */
    private static void click(PracticeResultHolder history, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        history.historyList.findViewHolderForLayoutPosition(position).itemView.performClick();
    }
}
