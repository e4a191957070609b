/*
 * Exercises the interactive parts of the course detail screen, reusing CourseInfoActivityTest's
 * launch helpers against the same backend. Almost every action reaches the server asynchronously.
 * Each test therefore taps a view and then awaits a toast, a counter, a list size or a dialog
 * before asserting. Many tests then open a second screen for the same course, proving that the
 * result was kept on the server or in PrefStore and not only in the open screen. Comment rows are
 * inflated straight from the adapter, and dialogs are read as the latest one shown.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.confirmDialog;
import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.intent;
import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.launch;
import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestBackend.await;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiCallback;
import app.api.ApiRequest;
import core.platform.app.config.store.PrefStore;
import core.platform.app.module.comment.dialog.CommentDialog;
import core.platform.app.module.raffle.dialog.RaffleDialog;
import core.platform.app.util.StoragePaths;
import core.platform.app.util.ThemeUtils;

/** Comments, like, grade, favourite, share, raffle, related blocks and tabs of the course detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseInteractionTest extends CourseTestBase {

    /** Opens a course and waits for its first page of comments. */
    private static CourseInfoActivity openWithComments(long courseId) {
        // The header gains its 评论( prefix only once the first comment page has loaded, so it
        // serves as the ready signal.
        final CourseInfoActivity activity = open(courseId);
        await(() -> activity.commentNumText.getText().toString().startsWith("评论("));
        return activity;
    }

    /**
     * Reads one TextView inside a row. An id missing from the row fails with a
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(CourseInfoActivity activity, int position) {
        // Inflates a fresh row from the adapter on each call rather than reading a laid-out child.
        // It therefore reflects the current data even before the list has been drawn.
        return activity.commentAdapter.getView(position, null, activity.listView);
    }

    /** Opens the comment box from the bar, types and sends. */
    private static CommentDialog writeComment(CourseInfoActivity activity, String text) {
        // Tapping commentHint opens the comment box, which is then taken as the newest shown
        // dialog.
        activity.commentHint.performClick();
        return send((CommentDialog) ShadowDialog.getLatestDialog(), text);
    }

    /** Types in an open comment box and sends. */
    private static CommentDialog send(CommentDialog dialog, String text) {
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        // button1 sends. The dialog is returned so callers can check whether it closed or kept its
        // text.
        dialog.findViewById(android.R.id.button1).performClick();
        return dialog;
    }

    private static void markRead(String courseId) {
        // Marks the course read through the API outside any screen and blocks until onSuccess sets
        // the flag. The array lets the anonymous callback write to the flag, and a failing call
        // would leave await waiting.
        final boolean[] done = new boolean[1];
        ApiRequest.markCourseRead(courseId, 1L, 30L, new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    @Test
    public void commentsArePagedByHotAndByNewAndRefreshedByAPull() {
        final CourseInfoActivity activity = openWithComments(101);
        // The first page holds 20 of the 22 comments. In the default order, comment 9012 comes
        // first and was written by 王五.
        assertEquals("评论(22)", activity.commentNumText.getText().toString());
        assertEquals("22", activity.commentNumberText.getText().toString());
        assertEquals(20, activity.commentAdapter.getCount());
        assertEquals("9012", activity.comments.get(0).getCommentId());
        assertEquals("王五", text(row(activity, 0), R.id.course_comment_name));

        // The list is emptied, then a drag from y 5 to y 900 acts as a pull-to-refresh. That
        // reloads page one and refills the list to 20.
        activity.comments.clear();
        long now = SystemClock.uptimeMillis();
        activity.listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        activity.listView.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 900, 0));
        await(() -> activity.comments.size() == 20);

        // Selecting a row three from the end triggers the next page. Its remaining 2 comments
        // bring the list to 22 and commentPage to 2.
        activity.listView.setSelection(activity.listView.getCount() - 3);
        await(() -> activity.comments.size() == 22);
        assertEquals(2, activity.commentPage);

        // Switching to newest-first reloads with commentSort 1, so the latest comment, 9022, comes
        // first.
        activity.newCommentLayout.performClick();
        await(() -> "9022".equals(activity.comments.get(0).getCommentId()));
        assertEquals(1, activity.commentSort);
    }

    @Test
    public void aPageThatFailsIsAskedForAgainNextTime() {
        final CourseInfoActivity activity = openWithComments(101);
        // With the backend stopped, the next-page request fails. A toast appears, commentPage
        // stays 1 and the list keeps its 20, so the same page is asked for on the next scroll.
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        activity.listView.setSelection(activity.listView.getCount() - 3);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(1, activity.commentPage);
        assertEquals(20, activity.comments.size());
    }

    @Test
    public void writingAndReplyingPostsAndShowsNewestFirst() throws Exception {
        final CourseInfoActivity activity = openWithComments(101);
        // A picture picked in the gallery is uploaded; the comment carries its server address.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The content resolver is primed to return these bytes for the gallery Uri that the picker
        // result will carry. The same bytes must later download from the uploaded address.
        Uri local = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(local, new ByteArrayInputStream(picture));
        activity.commentHint.performClick();
        // button2 of the comment box starts the picker. Feeding back RESULT_OK with the Uri
        // attaches the picture to the box.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(local));
        final CommentDialog dialog = send((CommentDialog) ShadowDialog.getLatestDialog(), "现场演示很直观");
        // After sending, the box closes and the count goes from 22 to 23. The list switches to
        // newest-first, so the new comment is row 0.
        await(() -> !dialog.isShowing());
        await(() -> activity.commentCount == 23);
        assertEquals(1, activity.commentSort);
        assertEquals("现场演示很直观", text(row(activity, 0), R.id.course_comment_content));
        String address = activity.comments.get(0).getImages().get(0);
        assertTrue(address.startsWith(server.baseUrl()));
        // Fetching the address over HTTP shows the picture reached the backend; a local path alone
        // would not satisfy this check.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
        assertEquals(1, ((ViewGroup) row(activity, 0).findViewById(R.id.course_comment_images)).getChildCount());
        assertEquals("张三", text(row(activity, 0), R.id.course_comment_name));
        // Only the user's own comment offers the delete button.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.course_comment_delete).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.course_comment_delete).getVisibility());

        // Replying to row 1 opens a box whose hint names the user being answered.
        row(activity, 1).findViewById(R.id.course_comment_reply).performClick();
        final CommentDialog reply = (CommentDialog) ShadowDialog.getLatestDialog();
        assertEquals("回复" + activity.comments.get(1).getUserName(),
                ((EditText) reply.findViewById(android.R.id.edit)).getHint().toString());
        String answered = activity.comments.get(1).getUserName();
        send(reply, "同意");
        await(() -> activity.commentCount == 24);
        // A reply is posted as a new top comment whose content is 回复, the answered name, a
        // full-width colon and the text.
        assertEquals("回复" + answered + "：同意", text(row(activity, 0), R.id.course_comment_content));
    }

    @Test
    public void aRefusedReplyStaysInTheBoxWithItsText() {
        final CourseInfoActivity activity = openWithComments(101);
        // A comment is written and then deleted through the API behind the screen's back, so row 0
        // still shows it.
        writeComment(activity, "稍后删除");
        await(() -> activity.commentCount == 23);
        final boolean[] deleted = new boolean[1];
        ApiRequest.deleteComment(activity.comments.get(0).getCommentId(), new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                deleted[0] = true;
            }
        });
        await(() -> deleted[0]);
        // Replying to that stale row is rejected with a toast. The box stays open with the typed
        // text, so nothing is lost.
        row(activity, 0).findViewById(R.id.course_comment_reply).performClick();
        CommentDialog reply = send((CommentDialog) ShadowDialog.getLatestDialog(), "同意");
        await(() -> ShadowToast.showedToast("回复的评论不存在"));
        assertTrue(reply.isShowing());
        assertEquals("同意", reply.getContent());
    }

    @Test
    public void aCancelledCommentIsKeptAsDraftUntilSent() {
        final CourseInfoActivity activity = openWithComments(101);
        activity.commentHint.performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("还没写完");
        // Cancelling a box that holds text keeps it as a draft. Once the main looper runs, the
        // hint shows the draft with a [草稿] prefix.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[草稿] 还没写完", activity.commentHint.getText().toString());

        // The draft outlives the activity and is shown again by a new screen for the same course.
        final CourseInfoActivity again = openWithComments(101);
        assertEquals("[草稿] 还没写完", again.commentHint.getText().toString());
        again.commentHint.performClick();
        final CommentDialog restored = (CommentDialog) ShadowDialog.getLatestDialog();
        assertEquals("还没写完", restored.getContent());
        // Sending the restored draft empties the hint and removes the per-course comment_draft_101
        // preference.
        restored.findViewById(android.R.id.button1).performClick();
        await(() -> !restored.isShowing());
        assertEquals("", again.commentHint.getText().toString());
        assertNull(PrefStore.getString("comment_draft_101", null));
    }

    @Test
    public void deletingOwnCommentRemovesItHereAndOnTheServer() {
        final CourseInfoActivity activity = openWithComments(101);
        writeComment(activity, "稍后删除");
        await(() -> activity.commentCount == 23);
        // Deleting the own comment brings the header back to 22 and removes the comment from the
        // top. A reopened screen agrees.
        row(activity, 0).findViewById(R.id.course_comment_delete).performClick();
        await(() -> ShadowToast.showedToast("评论已删除"));
        assertEquals("评论(22)", activity.commentNumText.getText().toString());
        assertFalse("稍后删除".equals(activity.comments.get(0).getContent()));

        CourseInfoActivity again = openWithComments(101);
        assertEquals("评论(22)", again.commentNumText.getText().toString());
    }

    @Test
    public void switchedOffCommentsAreHiddenAndRefused() {
        // With the V4M138 preference set to true, this test expects comments to be switched off
        // entirely.
        PrefStore.putBoolean("V4M138", true);
        final CourseInfoActivity activity = open(101);
        // The tabs are awaited so that the missing 评论 tab is checked only after they have been
        // built.
        await(() -> activity.tabSelector.getChildCount() > 0);
        assertEquals("评论已关闭", activity.commentHint.getHint().toString());
        assertEquals(View.GONE, activity.commentHeadLayout.getVisibility());
        assertEquals(View.GONE, activity.commentLayout.getVisibility());
        activity.commentHint.performClick();
        assertEquals("评论已关闭", ShadowToast.getTextOfLatestToast());
        // No comment tab is offered and no comments are loaded into the adapter.
        assertFalse(activity.tabNames.contains("评论"));
        assertEquals(0, activity.commentAdapter.getCount());
    }

    @Test
    public void aLikeCountsOnceAndIsRemembered() {
        final CourseInfoActivity activity = open(101);
        // A like raises the count from 12 to 13 and selects the icon. The second tap is answered
        // with a toast at once, with no request awaited.
        assertEquals("12", activity.likeNumText.getText().toString());
        assertFalse(activity.likeIcon.isSelected());
        activity.likeLayout.performClick();
        await(() -> ShadowToast.showedToast("点赞成功"));
        assertEquals("13", activity.likeNumText.getText().toString());
        assertTrue(activity.likeIcon.isSelected());
        activity.likeLayout.performClick();
        assertEquals("你已经点过赞了", ShadowToast.getTextOfLatestToast());

        // The reopened screen reads the stored like: 13 with the icon selected.
        CourseInfoActivity again = open(101);
        assertEquals("13", again.likeNumText.getText().toString());
        assertTrue(again.likeIcon.isSelected());
    }

    @Test
    public void aGradeIsSubmittedOnceAndLocksTheStars() {
        // Setting V4M012 to M makes the screen hide the like block and show star grading instead.
        PrefStore.putString("V4M012", "M");
        final CourseInfoActivity activity = open(101);
        assertEquals(View.GONE, activity.likeLayout.getVisibility());
        assertEquals("4.5", activity.scoreText.getText().toString());
        assertFalse(activity.submitGradeView.isEnabled());
        // Tapping star index 2 selects it and the stars before it but not index 3, enables submit
        // and gives a score of 3.
        activity.gradeView.getChildAt(2).performClick();
        assertTrue(activity.submitGradeView.isEnabled());
        assertTrue(activity.gradeView.getChildAt(2).isSelected());
        assertFalse(activity.gradeView.getChildAt(3).isSelected());

        // Submitting moves the shown average from 4.5 to 4.0 and swaps the submit view for the
        // gradingText label.
        activity.submitGradeView.performClick();
        await(() -> ShadowToast.showedToast("评分成功"));
        assertEquals("4.0", activity.scoreText.getText().toString());
        assertEquals(View.VISIBLE, activity.gradingText.getVisibility());
        assertEquals(View.GONE, activity.submitGradeView.getVisibility());
        // Once graded, the stars are locked: tapping index 4 leaves the score at 3.
        activity.gradeView.getChildAt(4).performClick();
        assertEquals(3, activity.gradeView.getGradeScore());

        // A new screen reads back the 4.0 average and the score of 3, and shows no submit view.
        CourseInfoActivity again = open(101);
        assertEquals("4.0", again.scoreText.getText().toString());
        assertEquals(3, again.gradeView.getGradeScore());
        assertEquals(View.GONE, again.submitGradeView.getVisibility());
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        // Each tap toggles the favourite on the server. A second screen for the same course reads
        // the state back after each change.
        final CourseInfoActivity activity = open(101);
        assertFalse(activity.collectIcon.isSelected());
        activity.collectLayout.performClick();
        await(() -> ShadowToast.showedToast("收藏成功"));
        assertTrue(activity.collectIcon.isSelected());
        assertTrue(open(101).collectIcon.isSelected());

        activity.collectLayout.performClick();
        await(() -> ShadowToast.showedToast("已取消收藏"));
        assertFalse(activity.collectIcon.isSelected());
        assertFalse(open(101).collectIcon.isSelected());
    }

    @Test
    public void shareOffersTitleAndAddressThroughTheShareSheet() {
        final CourseInfoActivity activity = open(101);
        assertEquals(View.VISIBLE, activity.headerRightIcon.getVisibility());
        activity.headerRightIcon.performClick();
        // The share Intent is started only after an asynchronous step. It is peeked for first, so
        // the wait does not consume it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose subject is the course title. Its text carries the
        // link built from the base URL, /front/share/course/101 and the sharer id u1.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("安全生产第一课", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.baseUrl() + "/front/share/course/101?sharer=u1"));

        // Course 102 keeps the share icon INVISIBLE.
        assertEquals(View.INVISIBLE, open(102).headerRightIcon.getVisibility());
    }

    @Test
    public void theRaffleOpensAfterReadingAndDrawsOnce() {
        // Before the course is read, the raffle block shows unselected and a tap only gives a
        // toast.
        final CourseInfoActivity locked = open(101);
        await(() -> locked.raffleLayout.getVisibility() == View.VISIBLE);
        assertFalse(locked.raffleLayout.isSelected());
        locked.raffleLayout.performClick();
        assertEquals("学完课程后才能抽奖", ShadowToast.getTextOfLatestToast());

        // After the course is marked read through the API, a fresh screen shows the raffle
        // selected and ready to draw.
        markRead("101");
        final CourseInfoActivity activity = open(101);
        await(() -> activity.raffleLayout.isSelected());
        activity.raffleLayout.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RaffleDialog);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView result = dialog.findViewById(android.R.id.message);
        // The result replaces the 正在开奖… placeholder. The prize varies, so any of the three
        // outcomes is accepted.
        await(() -> !result.getText().toString().equals("正在开奖…"));
        String shown = result.getText().toString();
        assertTrue(shown, shown.equals("很遗憾，这次没有中奖") || shown.equals("恭喜你获得：学习币10个")
                || shown.equals("恭喜你获得：定制笔记本"));
        // Closing the result deselects the block, and a further draw is refused with a toast.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.raffleLayout.isSelected());

        activity.raffleLayout.performClick();
        await(() -> ShadowToast.showedToast("你已经抽过奖了"));
    }

    @Test
    public void theNextSectionsCourseLoadsItsOwnRaffle() {
        // Course 110 is opened as item 2 of 3 in section 1. lotteryLoaded marks that its raffle
        // request has returned.
        final CourseInfoActivity activity = launch(intent(110).putExtra("sectionId", 1L)
                .putExtra("courseCount", 3).putExtra("courseIndex", 2));
        await(() -> activity.courseVo != null && activity.lotteryLoaded);
        // Stepping back to 101 in the same activity must load 101's own raffle, which makes the
        // block visible.
        activity.exitConfirmEnabled = false;
        activity.lastButton.performClick();
        await(() -> activity.courseVo != null && "101".equals(activity.courseVo.getCourseId()));
        await(() -> activity.raffleLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anActivitysRaffleIsLoadedForTheActivity() {
        // Opened with an activityId, course 108 loads that activity's raffle and shows it. A plain
        // opening of 108 leaves the block GONE.
        final CourseInfoActivity activity = launch(intent(108).putExtra("flag", "fromactivity")
                .putExtra("activityId", "act1").putExtra("enterObjType", "KC").putExtra("enterObjId", "108"));
        await(() -> activity.raffleLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, open(108).raffleLayout.getVisibility());
    }

    @Test
    public void relatedActivitiesRecommendationsAndFilesAreListed() throws Exception {
        final CourseInfoActivity activity = open(101);
        // Activities, recommendations and files are filled by separate requests, so all three are
        // awaited together.
        await(() -> activity.activityList.getVisibility() == View.VISIBLE && activity.recommendList.getAdapter() != null
                && activity.enclosureLayout.getVisibility() == View.VISIBLE);
        View act = activity.activityList.getAdapter().getView(0, null, activity.activityList);
        assertEquals(1, activity.activityList.getAdapter().getCount());
        assertEquals("安全月知识竞赛", text(act, R.id.course_activity_name));
        assertEquals(2, activity.recommendList.getAdapter().getCount());
        View course = activity.recommendList.getAdapter().getView(1, null, activity.recommendList);
        assertEquals("员工守则", text(course, R.id.course_recommend_title));
        // Tapping a recommendation starts another detail screen with that course's id as a long
        // extra, 108 here.
        course.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(108L, next.getLongExtra("courseId", 0));

        View file = activity.enclosureList.getAdapter().getView(0, null, activity.enclosureList);
        assertEquals("安全手册.txt", text(file, R.id.course_file_name));
        // Tapping a file downloads it. The row state turns to 已下载, and the file is written under
        // the storage base dir at enclosure/f1/ with its own name.
        file.performClick();
        await(() -> "已下载".equals(text(activity.enclosureList.getAdapter().getView(0, null, activity.enclosureList),
                R.id.course_file_state)));
        File saved = new File(StoragePaths.getBaseDir() + "/enclosure/f1/安全手册.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("安全手册"));

        // Course 110 has no files, recommendations or activities, so all three blocks stay GONE.
        CourseInfoActivity plain = open(110);
        assertEquals(View.GONE, plain.enclosureLayout.getVisibility());
        assertEquals(View.GONE, plain.recommendLayout.getVisibility());
        assertEquals(View.GONE, plain.activityList.getVisibility());
    }

    @Test
    public void aTabTapScrollsToItsBlockAndShowsTheStickyBar() {
        final CourseInfoActivity activity = openWithComments(101);
        // Course 101 has four tabs and the sticky bar starts GONE. Tapping the last tab colours it
        // with the theme colour, scrolls the head view above the top and shows the sticky bar and
        // title.
        await(() -> activity.tabSelector.getChildCount() == 4);
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
        activity.tabSelector.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeUtils.getThemeColor(), ((TextView) activity.tabSelector.getChildAt(3)).getCurrentTextColor());
        assertTrue(activity.headView.getTop() < 0);
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.titleText.getVisibility());
    }

    @Test
    public void fiveTitleTapsShowTheReadingStatistics() {
        CourseInfoActivity activity = open(108);
        // The first four title taps show nothing. The fifth opens a one-button ConfirmDialog
        // titled 提示 that lists the course type and read state.
        for (int i = 0; i < 4; i++) {
            activity.courseTitleText.performClick();
        }
        assertNull(confirmDialog());
        activity.courseTitleText.performClick();
        // The dialog's decor view is flattened so its texts can be searched in one string.
        String shown = allText(confirmDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("课程类型：TEXT") && shown.contains("当前已学：NO") && shown.startsWith("提示"));
        assertEquals(View.GONE, confirmDialog().findViewById(android.R.id.button2).getVisibility());
    }

    /**
     * Collects texts depth-first with no separators. A TextView returns its own text without
     * descending, and a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void creditTipsHideAfterFourSecondsAndTheReviewShows() {
        // Course 101 shows credit tips, a lecturer review and the watermark.
        CourseInfoActivity activity = open(101);
        assertEquals(View.VISIBLE, activity.creditTipsLayout.getVisibility());
        assertEquals("讲师点评：第三部分是考核重点", activity.reviewText.getText().toString());
        assertEquals(View.VISIBLE, activity.reviewLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.watermarkView.getVisibility());
        // Four seconds of main-looper time hide the credit tips. Course 108 has no review, so its
        // review block is GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.creditTipsLayout.getVisibility());
        assertEquals(View.GONE, open(108).reviewLayout.getVisibility());
    }
}
