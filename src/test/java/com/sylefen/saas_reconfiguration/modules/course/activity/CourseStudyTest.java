/*
 * Robolectric tests that drive CourseInfoActivity through its video, audio, study-time, reporting,
 * download and exercise flows against the server that CourseTestBase starts. Each test opens a
 * course by id through the static helpers shared with CourseInfoActivityTest. It then moves the
 * paused main looper's clock with idleFor so that timers fire without real waiting, and polls with
 * await for work that finishes off the main thread. The tests share the default EventBus,
 * ShadowMediaPlayer's media table and the stored video progress. Tests that register a
 * TaskListener unregister it in finally, so a failed test cannot leave a subscriber behind for
 * later tests.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.click;
import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.confirmDialog;
import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.intent;
import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.launch;
import static com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestBackend.await;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.platform.app.config.store.PrefStore;
import core.platform.app.module.course.event.ExamSubmitEvent;
import core.platform.app.module.course.event.PlayControlEvent;
import core.platform.app.module.course.util.StudyTimeHelper;
import core.platform.app.module.course.util.VideoProgressStore;
import core.platform.app.util.DownloadDbUtils;
import core.platform.app.util.StoragePaths;
import core.platform.app.util.TaskNotifier;
import core.platform.app.widget.dialog.CountdownDialog;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CourseStudyTest extends CourseTestBase {

    /** Hears the task lists' notices. */
    public static class TaskListener {
        /**
         * Task item ids in the order their notices arrive. Duplicates are kept, so size() counts
         * every notice: the re-open in studyTimeMarksTheTaskCourseReadOnce expects exactly 1.
         */
        final List<Long> finished = new ArrayList<>();

        @Subscribe
        public void onEvent(TaskNotifier.TaskFinishedEvent event) {
            // Receives only while the listener is registered on the default bus, so the tests
            // register it before launching and unregister it in finally.
            finished.add(event.getTaskItemId());
        }
    }

    /**
     * Replaces the shadow ConnectivityManager's active network. The network is connected either
     * way and only its type changes, so passing false gives a live mobile network. On a mobile
     * network the play and download buttons first ask for confirmation.
     */
    private void setWifi(boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, network type, subtype 0, available true and state
        // CONNECTED.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void media(String path, int millis) {
        // The key must be the full URL the player will be given, so it is built from the server's
        // base URL plus the path. MediaInfo takes the duration in milliseconds and a preparation
        // delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + path), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    private static void idleFor(int seconds) {
        // Runs every main-looper task that falls due within the given seconds of fake time. The
        // study timers in these tests are driven this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void videoAsksOffWifiOffersToResumeAndGoesFullScreen() throws Exception {
        // Stored progress is keyed by this exact URL, so it must match the one registered with
        // media().
        String url = server.baseUrl() + "/front/courseFile/101/lesson.mp4";
        media("/front/courseFile/101/lesson.mp4", 30000);
        // 20000 ms is 20 s into the 30 s clip, which is where the resume offer later jumps to.
        VideoProgressStore.saveVideoPosition(url, 20000);
        // On a mobile network, pressing play raises a confirm dialog first, and
        // click(android.R.id.button1) presses its positive button.
        setWifi(false);
        final CourseInfoActivity activity = open(101);
        // The screen is held upright (the system applies the manifest's orientation; Robolectric does not).
        activity.setRequestedOrientation(activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        activity.videoPlayButton.performClick();
        click(android.R.id.button1);
        await(() -> activity.watchJumpLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.videoPlayButton.getVisibility());
        // The duration is read back in seconds: the 30000 ms registered above becomes 30.
        assertEquals(30, activity.videoPlayer.getDuration());
        // An unread course shows this toast about not dragging the progress bar.
        assertTrue(ShadowToast.showedToast("学完本课程之前不能拖动进度"));

        activity.watchJumpLayout.performClick();
        // The jump lands on 20, the saved 20000 ms converted to seconds.
        await(() -> activity.videoPlayer.getCurrentPlaybackTime() == 20);
        assertEquals(View.GONE, activity.fullWatchJumpLayout.getVisibility());
        // The stored position is reset to 0 so that the next assertion can only pass if pause()
        // writes the player's current 20 s back as 20000 ms.
        VideoProgressStore.saveVideoPosition(url, 0);
        activity.videoPlayer.pause();
        assertEquals(20000, VideoProgressStore.getVideoPosition(url));

        // Full screen moves the player into videoPlayFullContainer and asks for landscape.
        activity.videoPlayer.toggleFullScreen();
        assertTrue(activity.videoPlayer.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.fullContainer.getVisibility());
        assertSame(activity.videoPlayFullContainer, activity.videoPlayer.getParent());
        // While full screen, back leaves full screen and returns the player to its normal
        // container. isFinishing stays false, so the screen itself stays open.
        activity.onBackPressed();
        assertFalse(activity.videoPlayer.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertSame(activity.videoPlayContainer, activity.videoPlayer.getParent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void audioPlaysPausesAndCountsDownToTheNextSection() {
        PrefStore.putBoolean("V4M143", true);
        media("/front/courseFile/110/morning.wav", 1000);
        // courseIndex 2 of courseCount 3 means the auto-advance lands on the last section, which
        // is why the next button reads as last at the end of the test.
        Intent intent = intent(110).putExtra("sectionId", 1L).putExtra("courseCount", 3).putExtra("courseIndex", 2);
        final CourseInfoActivity activity = launch(intent);
        await(() -> activity.courseLayout.getVisibility() == View.VISIBLE);
        activity.audioPlayIcon.performClick();
        await(() -> activity.audioController.isPlaying());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The 1000 ms clip is shown as 00:01.
        assertEquals("00:01", activity.audioDurationText.getText().toString());

        activity.audioPlayIcon.performClick();
        assertFalse(activity.audioController.isPlaying());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Posting the event for course "110" with 1002 starts playback and with 1001 stops it.
        // Each effect is asserted right after the post, so delivery happens on the posting thread.
        EventBus.getDefault().post(new PlayControlEvent("110", 1002));
        assertTrue(activity.audioController.isPlaying());
        EventBus.getDefault().post(new PlayControlEvent("110", 1001));
        assertFalse(activity.audioController.isPlaying());
        // This third click resumes playback. The 1 s clip ends within the next two seconds, which
        // releases the wake lock and opens the countdown dialog.
        activity.audioPlayIcon.performClick();

        idleFor(2);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        // Five more seconds let the countdown run out, and the next section, course 108, loads in
        // place.
        idleFor(5);
        await(() -> activity.courseVo != null && "108".equals(activity.courseVo.getCourseId()));
        assertEquals("已是最后一节", activity.nextButton.getText().toString());
    }

    @Test
    public void closingTheScreenReleasesPausedAudio() {
        media("/front/courseFile/110/morning.wav", 1000);
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every player created. The last one recorded is the player the
        // screen used, and its state is checked after destroy.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<CourseInfoActivity> controller = Robolectric.buildActivity(CourseInfoActivity.class, intent(110)).setup();
        final CourseInfoActivity activity = controller.get();
        await(() -> activity.courseLayout.getVisibility() == View.VISIBLE);
        activity.audioPlayIcon.performClick();
        await(() -> activity.audioController.isPlaying());
        activity.audioPlayIcon.performClick();
        // The audio is paused, not stopped, before the screen closes. The player must still reach
        // END, meaning it was released on the way out.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }

    @Test
    public void studyTimeMarksTheTaskCourseReadOnce() {
        TaskListener listener = new TaskListener();
        EventBus.getDefault().register(listener);
        try {
            // The fromTask flag together with taskItemId 9 ties the reading to task item 9, which
            // is reported once the course counts as read.
            Intent fromTask = intent(108).putExtra("flag", "fromTask").putExtra("taskItemId", 9L);
            final CourseInfoActivity activity = launch(fromTask);
            await(() -> activity.courseVo != null);
            assertFalse(activity.courseVo.isHasReaded());
            // The read rule lies between 5 and 11 seconds: unread after 5 s, read after 11 s, and
            // the stored duration is at least 10.
            idleFor(5);
            assertFalse(activity.courseVo.isHasReaded());
            idleFor(6);
            assertTrue(activity.courseVo.isHasReaded());
            await(() -> listener.finished.contains(9L));
            // Read records are looked up by course id and the screen's readStartTime.
            assertTrue(StudyTimeHelper.getReadRecord("108", activity.readStartTime).getDuration() >= 10);
            activity.onBackPressed();
            assertTrue(activity.isFinishing());

            // Re-opening from the same task only toasts that the task is done. The course is
            // already read and no second notice is posted, so the size stays 1.
            final CourseInfoActivity again = launch(fromTask);
            await(() -> ShadowToast.showedToast("任务已完成"));
            assertTrue(again.courseVo.isHasReaded());
            assertEquals(1, listener.finished.size());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void aReadCourseIsReportedToTheClassTheActivityOrTheSmartClass() {
        // A copy-on-write list, because the route handlers add to it on the server's threads while
        // await reads it on the test thread.
        final List<String> reports = new CopyOnWriteArrayList<>();
        for (final String path : new String[]{"/front/classes/writeUserCourseHistory",
                "/front/activityManage/finishActivity", "/front/classLesson/resFinish"}) {
            // Each route records its path with the request's parameters and answers with code 0.
            server.route(path, request -> {
                reports.add(path + " " + request.params);
                return "{\"code\":0,\"data\":true}";
            });
        }
        idleFor(1000); // visits are keyed by course and start time: start after the other tests' visits
        // Each flag selects one report. courseItemId 7 is expected as itemId=7, activityId as
        // activityId=act9, and classId as classId=3.
        final CourseInfoActivity fromClass = launch(intent(108).putExtra("flag", "classmanager").putExtra("courseItemId", 7L));
        final CourseInfoActivity fromActivity = launch(intent(108).putExtra("flag", "fromactivity")
                .putExtra("enterObjType", "KC").putExtra("enterObjId", "108").putExtra("activityId", "act9"));
        final CourseInfoActivity fromSmartClass = launch(intent(108).putExtra("flag", "smartClass")
                .putExtra("classId", 3L).putExtra("eventResId", 4L).putExtra("canFinishItem", true));
        await(() -> fromClass.courseVo != null && fromActivity.courseVo != null && fromSmartClass.courseVo != null);
        // Eleven seconds pass the read rule for all three screens at once.
        idleFor(11);
        await(() -> reports.toString().contains("itemId=7") && reports.toString().contains("activityId=act9")
                && reports.toString().contains("classId=3"));
    }

    @Test
    public void idleTimerPausesTheStudyTimeUntilThePageTurns() {
        CourseInfoActivity activity = open(104);
        // Turning a page before the clock runs starts the idle timer from this moment.
        activity.pptViewPager.setCurrentItem(1);
        idleFor(11);
        assertTrue(activity.courseVo.isHasReaded());
        // 11 s plus 290 s is 301 s. Counting stops at about 300 s after the last page turn, so the
        // duration is checked within 299..301 and then stays fixed for another 60 s.
        idleFor(290);
        long paused = StudyTimeHelper.getReadRecord("104", activity.readStartTime).getDuration();
        assertTrue(paused >= 299 && paused <= 301);
        idleFor(60);
        assertEquals(paused, StudyTimeHelper.getReadRecord("104", activity.readStartTime).getDuration());
        // Turning the page resumes counting: 20 s later at least 19 more seconds have been added.
        activity.pptViewPager.setCurrentItem(0);
        idleFor(20);
        assertTrue(StudyTimeHelper.getReadRecord("104", activity.readStartTime).getDuration() >= paused + 19);
    }

    @Test
    public void downloadedCourseOpensFromTheDownloadsWithoutTheServer() {
        setWifi(true);
        // With the storage permission granted, the download starts without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Binding DownloadService returns the binder of a service Robolectric actually created, so
        // the download really runs during the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), Robolectric.setupService(DownloadService.class).onBind(null));
        final CourseInfoActivity activity = open(103);
        assertFalse(activity.downloadIcon.isSelected());
        activity.downloadLayout.performClick();
        assertTrue(ShadowToast.showedToast("开始下载"));
        await(() -> ShadowToast.showedToast("下载完成"));
        // The download is unpacked under the base directory in offline/103, one file per page.
        File dir = new File(StoragePaths.getBaseDir(), "offline/103");
        assertTrue(new File(dir, "3.jpg").isFile());

        // A second online open finds the download: the icon is selected, resUrl points at the
        // local directory, and another click only toasts that the course is already downloaded.
        CourseInfoActivity online = open(103);
        assertTrue(online.downloadIcon.isSelected());
        assertEquals(dir.getAbsolutePath(), online.courseVo.getResUrl());
        online.downloadLayout.performClick();
        assertEquals("课程已下载", ShadowToast.getTextOfLatestToast());

        // Stopping the server shows the offline launch needs no network. The screen is given the
        // id of the stored download record.
        server.stop();
        int infoId = DownloadDbUtils.findDownloaded("103").getId();
        final CourseInfoActivity offline = launch(intent(103).putExtra("flag", "fromdownload").putExtra("downloadInfoId", infoId));
        assertEquals(View.VISIBLE, offline.courseLayout.getVisibility());
        assertEquals("质量手册", offline.courseTitleText.getText().toString());
        assertEquals(dir.getAbsolutePath() + "/1.jpg", offline.imageUrls.get(0));
        assertEquals(View.GONE, offline.bottomLayout.getVisibility());
        // Read offline to its rule, it reads back as read on the next offline visit.
        idleFor(11);
        assertTrue(offline.courseVo.isHasReaded());
        assertTrue(launch(intent(103).putExtra("flag", "fromdownload").putExtra("downloadInfoId", infoId)).courseVo.isHasReaded());
        // A new server is assigned because tearDown stops whatever server holds at that point.
        server = TestBackend.start();
    }

    @Test
    public void downloadAsksOffWifiAndForThePermission() {
        setWifi(false);
        CourseInfoActivity activity = open(102);
        activity.downloadLayout.performClick();
        // The positive click confirms the mobile-network dialog, and only then is the storage
        // permission requested.
        click(android.R.id.button1);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // -1 is PackageManager.PERMISSION_DENIED. The denial brings up a confirm dialog whose
        // positive button opens the app's details in Settings.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[]{-1});
        assertNotNull(confirmDialog());
        click(android.R.id.button1);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Plays course 101's video (30 s) to its read rule and opens its exercises. */
    private ExamDoingActivity playThenStartExercises(CourseInfoActivity activity) {
        activity.videoPlayButton.performClick();
        // The clock is not moved until the clip is prepared, so that idleFor plays the whole 30 s.
        await(() -> activity.videoPlayer.getDuration() == 30);
        // 31 s covers the full clip, yet the course stays unread: for this course, watching alone
        // does not meet the read rule.
        idleFor(31);
        assertFalse(activity.courseVo.isHasReaded());
        activity.doExercisesButton.performClick();
        // A one-element array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(ExamDoingActivity.class, started[0]).setup().get();
    }

    @Test
    public void anotherOrAbandonedExamLeavesTheExercisesToDo() {
        final CourseInfoActivity activity = open(101);
        // Neither of these submit events changes the button: it still opens ExamDoingActivity and
        // not the results screen.
        EventBus.getDefault().post(new ExamSubmitEvent(501L, false));
        EventBus.getDefault().post(new ExamSubmitEvent(7L, true));
        activity.doExercisesButton.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ExamDoingActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void exercisesHandedInFinishTheVideoCourse() {
        setWifi(true);
        media("/front/courseFile/101/lesson.mp4", 30000);
        TaskListener listener = new TaskListener();
        EventBus.getDefault().register(listener);
        try {
            // Leaving the exercises without handing them in leaves the course unread.
            CourseInfoActivity left = open(101);
            ExamDoingActivity exam = playThenStartExercises(left);
            // The exam screen shows the course title with the exercises' label and a 10-minute
            // limit.
            assertEquals("安全生产第一课 练习", exam.titleText.getText().toString());
            assertEquals("限时10分钟", exam.durationText.getText().toString());
            // Leaving without submitting, then idling 2 s, must leave the course unread.
            exam.onBackPressed();
            idleFor(2);
            assertFalse(left.courseVo.isHasReaded());

            final CourseInfoActivity activity = launch(intent(101).putExtra("flag", "fromTask").putExtra("taskItemId", 11L));
            await(() -> activity.courseVo != null);
            ExamDoingActivity handIn = playThenStartExercises(activity);
            // Handing in closes the exam, marks the course read and posts task 11's notice. After
            // that, the exercises button opens CourseExercisesResultActivity instead of a new
            // exam.
            handIn.submitButton.performClick();
            await(handIn::isFinishing);
            await(() -> activity.courseVo.isHasReaded() && listener.finished.contains(11L));
            assertTrue(open(101).courseVo.isHasReaded());
            activity.doExercisesButton.performClick();
            assertEquals(CourseExercisesResultActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // A used ticket is refused and the screen stays.
            ExamDoingActivity again = Robolectric.buildActivity(ExamDoingActivity.class, handIn.getIntent()).setup().get();
            again.submitButton.performClick();
            await(() -> ShadowToast.showedToast("答题凭证无效"));
            assertFalse(again.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
