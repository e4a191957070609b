/*
 * Drives CourseInfoActivity under Robolectric against the backend inherited from CourseTestBase,
 * using one course id per kind of content, and checks what the detail screen shows and which
 * screens it starts. Each test builds the activity from an Intent that carries a long courseId
 * extra. The detail arrives asynchronously, so tests poll with await until courseLayout turns
 * VISIBLE or until an expected toast or finish appears. Dialog steps always go through
 * confirmDialog and click, which act on the topmost showing ConfirmDialog. The package-visible
 * static helpers are reused by CourseInteractionTest.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestBackend.await;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.function.h5.WebActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import core.platform.app.config.store.UserSession;
import core.platform.app.util.PptRecordDb;
import core.platform.app.widget.dialog.ConfirmDialog;
import core.platform.app.widget.web.WebParams;

@RunWith(RobolectricTestRunner.class)
public class CourseInfoActivityTest extends CourseTestBase {

    /**
     * Builds the launch Intent with courseId put as a long. Callers chain any further extras onto
     * the returned Intent, as the tag-id and section tests do.
     */
    static Intent intent(long courseId) {
        return new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("courseId", courseId);
    }

    /**
     * setup() takes the activity through create, start and resume before returning it. Its views
     * therefore exist, but the course request may still be in flight when this returns.
     */
    static CourseInfoActivity launch(Intent intent) {
        return Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
    }

    /** Opens a course and waits until its detail is shown. */
    static CourseInfoActivity open(long courseId) {
        // The wait ends only once courseLayout is VISIBLE, so open suits only courses whose detail
        // really displays. Paid, unknown-type and missing courses use launch directly instead.
        final CourseInfoActivity activity = launch(intent(courseId));
        await(() -> activity.courseLayout.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The confirm dialog on top, or null. */
    static ConfirmDialog confirmDialog() {
        // Scans from the end of the shown-dialogs list so that the most recently shown dialog
        // wins. The isShowing check skips dialogs that were shown earlier and have since closed.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ConfirmDialog && shown.get(i).isShowing()) {
                return (ConfirmDialog) shown.get(i);
            }
        }
        return null;
    }

    static void click(int buttonId) {
        // Throws a NullPointerException if no confirm dialog is showing, so callers await one
        // first. button1 is the positive button and button2 the negative one.
        confirmDialog().findViewById(buttonId).performClick();
    }

    @Test
    public void videoCourseShowsItsDetailAndTabs() {
        final CourseInfoActivity activity = open(101);
        assertEquals("安全生产第一课", activity.courseTitleText.getText().toString());
        assertEquals("安全 | 风险意识", activity.tagText.getText().toString());
        // Only the date prefix is compared, so the rest of the timestamp may vary.
        assertTrue(activity.timeText.getText().toString().startsWith("2023-11-1"));
        assertEquals("五分钟看懂岗位安全", activity.subTitleText.getText().toString());
        assertEquals("本课介绍岗位安全要点。", activity.contentText.getText().toString());
        assertEquals("学完可得2学分", activity.creditTipsText.getText().toString());
        assertEquals(View.VISIBLE, activity.videoLayout.getVisibility());
        assertEquals("00:20", activity.videoDurationText.getText().toString());
        assertEquals(View.VISIBLE, activity.exercisesLayout.getVisibility());
        final V4_TabSelectorView_Second tabs = activity.tabSelector;
        // Tabs are filled in after the detail shows, hence the separate wait. The comment tab is
        // read as the last child because course 101 ends up with four tabs.
        await(() -> tabs.getChildCount() >= 3);
        assertEquals("课程", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("练习", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("评论", ((TextView) tabs.getChildAt(tabs.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void tagIdMinusOneLeavesOutCompetencies() {
        // A courseTagId of -1 drops the competency part of the tag text, leaving "安全" instead of
        // "安全 | 风险意识".
        final CourseInfoActivity activity = launch(intent(101).putExtra("courseTagId", -1L));
        await(() -> activity.courseLayout.getVisibility() == View.VISIBLE);
        assertEquals("安全", activity.tagText.getText().toString());
    }

    @Test
    public void missingIdShowsDataErrorAndUnknownTypeCloses() {
        // With no courseId extra the 数据错误 toast is already shown when setup returns, yet the
        // activity stays open and loads no course.
        CourseInfoActivity empty = launch(new Intent(app, CourseInfoActivity.class));
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertNull(empty.courseVo);

        // Course 112 carries a type the screen does not handle, so the screen finishes itself once
        // the detail arrives.
        final CourseInfoActivity unknown = launch(intent(112));
        await(unknown::isFinishing);
        assertTrue(ShadowToast.showedToast("暂不支持该课程类型"));

        // Course 999 is unknown to the backend: a toast is shown and courseVo is left null.
        final CourseInfoActivity missing = launch(intent(999));
        await(() -> ShadowToast.showedToast("课程不存在"));
        assertNull(missing.courseVo);
    }

    @Test
    public void paidCourseIsBoughtOnceWithTheUsersCoins() {
        // Course 111 is paid. A purchase ConfirmDialog comes up while courseLayout stays
        // INVISIBLE, and confirming it buys the course and reveals the content.
        final CourseInfoActivity activity = launch(intent(111));
        await(() -> confirmDialog() != null);
        assertEquals(View.INVISIBLE, activity.courseLayout.getVisibility());
        click(android.R.id.button1);
        await(() -> activity.courseLayout.getVisibility() == View.VISIBLE);
        assertEquals("谈判的五个阶段。", activity.contentText.getText().toString());

        // A second launch shows the detail with no purchase prompt, which proves the purchase was
        // recorded. The returned show flag is then PBCR.
        final CourseInfoActivity again = launch(intent(111));
        await(() -> again.courseLayout.getVisibility() == View.VISIBLE);
        assertEquals("PBCR", again.courseVo.getCourseShowFlag());
    }

    @Test
    public void paidCourseWithTooFewCoinsOrCancelledCloses() {
        // Logging in as u2 switches to a user who, in this test, cannot afford course 111.
        UserSession.login("u2", "access", "auth");
        final CourseInfoActivity poor = launch(intent(111));
        await(() -> confirmDialog() != null);
        final Dialog buy = confirmDialog();
        click(android.R.id.button1);
        // The second dialog must be a new instance, not the purchase prompt. It has only a confirm
        // button, and pressing it finishes the screen with the content still hidden.
        await(() -> confirmDialog() != null && confirmDialog() != buy);
        assertEquals(View.GONE, confirmDialog().findViewById(android.R.id.button2).getVisibility());
        click(android.R.id.button1);
        assertTrue(poor.isFinishing());
        assertEquals(View.INVISIBLE, poor.courseLayout.getVisibility());

        // Cancelling the purchase prompt with button2 also ends in the activity finishing.
        final CourseInfoActivity cancelled = launch(intent(111));
        await(() -> confirmDialog() != null);
        click(android.R.id.button2);
        await(cancelled::isFinishing);
    }

    @Test
    public void longImageOpensTheViewerWhereStudyTimeCounts() {
        // The controller is kept so the detail screen can be paused before the image viewer takes
        // over.
        ActivityController<CourseInfoActivity> controller = Robolectric.buildActivity(CourseInfoActivity.class, intent(102)).setup();
        final CourseInfoActivity activity = controller.get();
        await(() -> activity.courseLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.longImageView.getVisibility());
        activity.longImageView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImgActivity.class.getName(), started.getComponent().getClassName());
        // The image address is the backend base URL plus /front/courseFile/102/long.png, and a
        // watermark flag travels with it.
        assertEquals(server.baseUrl() + "/front/courseFile/102/long.png", started.getStringExtra("resUrl"));
        assertTrue(started.getBooleanExtra("watermark", false));

        // The detail is paused, ShowImgActivity is started from the captured Intent, and the main
        // looper is advanced 11 seconds. After that the course must count as read, so time in the
        // viewer counts as study time.
        controller.pause();
        Robolectric.buildActivity(ShowImgActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(activity.courseVo.isHasReaded());
    }

    @Test
    public void pdfPagesCountOpenAndRememberThePage() {
        CourseInfoActivity activity = open(103);
        // Page images sit under this prefix as 1.jpg, 2.jpg and so on. Each page view is tagged
        // with its full address, and findViewWithTag relies on that.
        String resUrl = server.baseUrl() + "/front/courseFile/103";
        assertEquals(View.VISIBLE, activity.pdfLayout.getVisibility());
        assertEquals("1/3", activity.pdfNumText.getText().toString());
        assertEquals(3, activity.pdfViewPager.getAdapter().getCount());

        activity.pdfViewPager.findViewWithTag(resUrl + "/1.jpg").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), started.getComponent().getClassName());
        // pages travels as a String while currentItemNum is a zero-based int.
        assertEquals("3", started.getStringExtra("pages"));
        assertEquals(0, started.getIntExtra("currentItemNum", -1));
        assertEquals(resUrl, started.getStringExtra("resUrl"));

        // Moving to the second page changes the counter to 2/3 and stores page index 1 in
        // PptRecordDb under user u1 and this address. Reopening the course resumes on that page.
        activity.pdfViewPager.setCurrentItem(1);
        assertEquals("2/3", activity.pdfNumText.getText().toString());
        assertEquals(1, PptRecordDb.find("u1", resUrl).getPage());
        CourseInfoActivity reopened = open(103);
        assertEquals(1, reopened.pdfViewPager.getCurrentItem());
        assertEquals("2/3", reopened.pdfNumText.getText().toString());

        // Reaching the last page (index 2 of 3) stores 0 instead, so the next visit starts from
        // the first page.
        reopened.pdfViewPager.setCurrentItem(2);
        assertEquals(0, PptRecordDb.find("u1", resUrl).getPage());
    }

    @Test
    public void pptPagesFollowTheFullScreenViewer() {
        CourseInfoActivity activity = open(104);
        assertEquals("1/2", activity.pptNumText.getText().toString());
        // The viewer is built by hand with the same extras a page click passes, except that
        // courseId is given here as a String.
        Intent viewer = new Intent(app, DisplayImageActivity.class).putExtra("courseId", "104")
                .putExtra("resUrl", activity.courseVo.getResUrl()).putExtra("pages", "2").putExtra("currentItemNum", 0);
        DisplayImageActivity display = Robolectric.buildActivity(DisplayImageActivity.class, viewer).setup().get();
        // Paging in the full-screen viewer is mirrored asynchronously to the still-open detail
        // pager, hence the await before checking 2/2.
        display.viewPager.setCurrentItem(1);
        await(() -> activity.pptViewPager.getCurrentItem() == 1);
        assertEquals("2/2", activity.pptNumText.getText().toString());
    }

    @Test
    public void packagedHtmlLoadsWithTheSessionCookies() {
        CourseInfoActivity activity = open(105);
        String url = server.baseUrl() + "/front/courseFile/105/index.html";
        // Course 105 loads its packaged index.html from the backend straight into the WebView.
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webViewContainer.getVisibility());
        // The session's userId and accessToken must already be cookies for that URL, and the
        // WebView never allows mixed content.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("userId=u1") && cookies.contains("accessToken=access"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void linkCoursesOpenTheirAddress() {
        CourseInfoActivity link = open(106);
        // Course 106 passes its address unchanged to WebActivity inside the WebParams extra.
        link.linkLayout.performClick();
        WebParams params = (WebParams) shadowOf(link).getNextStartedActivity().getSerializableExtra(WebActivity.EXTRA_PARAMS);
        assertEquals("https://reports.learning.example/2024", params.getUrl());

        final CourseInfoActivity partner = open(107);
        partner.linkLayout.performClick();
        final Intent[] started = new Intent[1];
        // The partner address is known only after a request, so the started Intent is polled for.
        // The one-element array keeps what the lambda read, because getNextStartedActivity
        // consumes it.
        await(() -> (started[0] = shadowOf(partner).getNextStartedActivity()) != null);
        WebParams third = (WebParams) started[0].getSerializableExtra(WebActivity.EXTRA_PARAMS);
        // The ticket value varies between runs, so only the start and end of the address are
        // matched.
        assertTrue(third.getUrl(), third.getUrl().startsWith("https://partner.learning.example/play?userId=u1&ticket="));
        assertTrue(third.getUrl().endsWith("&schoPlatform=1"));
        assertEquals("合作方课程", third.getTitle());
    }

    @Test
    public void textAndHtml5CoursesShowTheirContents() {
        CourseInfoActivity text = open(108);
        // Text courses show their body in contentText, while HTML5 courses hide it and load their
        // markup into the WebView.
        assertEquals(View.VISIBLE, text.contentText.getVisibility());
        assertEquals("第一条：准时到岗。第二条：文明礼貌。", text.contentText.getText().toString());

        final CourseInfoActivity html5 = open(109);
        assertEquals(View.GONE, html5.contentText.getVisibility());
        await(() -> shadowOf(html5.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(html5.webView).getLastLoadDataWithBaseURL().data.contains("<h1>新品发布</h1><p>新品三大亮点</p>"));
    }

    @Test
    public void sectionButtonsMoveThroughTheSection() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is opened through the public start method from a plain caller activity. The
        // test expects the result to place course 101 first in its section.
        CourseInfoActivity.start(caller, true, false, 1L, 101L, 3, 1);
        final CourseInfoActivity activity = launch(shadowOf(caller).getNextStartedActivity());
        await(() -> activity.courseLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.controlLayout.getVisibility());
        assertFalse(activity.lastButton.isEnabled());
        // On the first course the previous button is disabled and relabelled 已是第一节.
        assertEquals("已是第一节", activity.lastButton.getText().toString());
        assertEquals("下一节", activity.nextButton.getText().toString());
        assertEquals(View.VISIBLE, activity.exercisesLayout.getVisibility());

        // Leaving the unread course raises the leave confirmation. Only after it is confirmed does
        // course 110 load into the same activity.
        activity.nextButton.performClick();
        click(android.R.id.button1);
        await(() -> activity.courseVo != null && "110".equals(activity.courseVo.getCourseId()));
        // courseId is changed in place; no new activity is started.
        assertEquals(110L, activity.courseId);
        // Course 110 has no exercises: its block is hidden and the previous course's exam is forgotten.
        assertEquals(View.GONE, activity.exercisesLayout.getVisibility());
        assertEquals(0L, activity.examId);
        assertTrue(activity.lastButton.isEnabled());
        assertEquals("上一节", activity.lastButton.getText().toString());

        // Switching exitConfirmEnabled off lets the next move go through without a dialog.
        activity.exitConfirmEnabled = false;
        activity.nextButton.performClick();
        await(() -> activity.courseVo != null && "108".equals(activity.courseVo.getCourseId()));
        // Course 108 is the last of the section, so the next button is disabled and relabelled.
        assertFalse(activity.nextButton.isEnabled());
        assertEquals("已是最后一节", activity.nextButton.getText().toString());

        // The previous button steps back to course 110 in the same activity.
        activity.lastButton.performClick();
        await(() -> activity.courseVo != null && "110".equals(activity.courseVo.getCourseId()));
    }

    @Test
    public void leavingAnUnreadCourseAsksFirst() {
        CourseInfoActivity activity = open(108);
        // For an unread course, back asks first: cancelling keeps the screen open and confirming
        // finishes it.
        activity.onBackPressed();
        click(android.R.id.button2);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(android.R.id.button1);
        assertTrue(activity.isFinishing());

        // After an empty login, the guest leaves through the header back icon with no prompt, even
        // though the course had loaded.
        UserSession.login("", "", "");
        CourseInfoActivity guest = open(108);
        guest.headerLeftIcon.performClick();
        assertTrue(guest.isFinishing());
        assertNotNull(guest.courseVo);
    }
}
