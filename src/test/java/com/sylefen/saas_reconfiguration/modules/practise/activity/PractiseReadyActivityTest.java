/*
 * Robolectric tests for PractiseReadyActivity, which is opened with an aiTrainId and loads its
 * detail from the server that ApiUrls.aiBaseUrl is pointed at. Each test launches the screen and
 * waits until the detail has loaded or the screen is finishing. It then checks the detail texts,
 * the rank, history and tip actions, the Start flow and the gates in front of it. The Start flow
 * downloads a resource zip, unpacks it and opens PractiseActivity. The gates are attempts left,
 * microphone permission and package completeness. Files written by one launch are reused by the
 * next launch within the same test.
 */
package com.sylefen.saas_reconfiguration.modules.practise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.practise.bean.AiVirtualQuestionVo;
import com.sylefen.saas_reconfiguration.modules.practise.bean.StartAiTrainVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.api.ApiUrls;
import backend.StubServer;
import core.platform.app.config.store.UserSession;
import core.platform.app.util.FileUtils;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class PractiseReadyActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        ApiUrls.aiBaseUrl = server.baseUrl();
        UserSession.login("1001", "token-1001", "auth");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PractiseReadyActivity launch(long aiTrainId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PractiseReadyActivity.class).putExtra("aiTrainId", aiTrainId);
        PractiseReadyActivity activity = Robolectric.buildActivity(PractiseReadyActivity.class, intent).setup().get();
        // Waiting on either outcome covers unknown ids, which finish the screen instead of loading
        // a detail.
        TestBackend.await(() -> activity.aiVirtualQuestionVo != null || activity.isFinishing());
        return activity;
    }

    private static void grantMicrophone() {
        // Granting RECORD_AUDIO app-wide lets Start go on without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private static Intent awaitStarted(PractiseReadyActivity activity) {
        // peek leaves the intent in the queue while waiting, so that getNextStartedActivity can
        // still return it.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailShowsAndTheButtonsOpenTheirScreens() {
        PractiseReadyActivity activity = launch(502);
        assertEquals("投诉处理考核", activity.mTvPractiseTitle.getText().toString());
        assertEquals("赵女士  会员客户", activity.mTvUserInfo.getText().toString());
        assertEquals("剩余3次考核机会", activity.mTvPracticeTip.getText().toString());
        assertEquals(View.VISIBLE, activity.mIvPerson.getVisibility());
        assertEquals(View.VISIBLE, activity.mLayoutButton.getVisibility());

        // Tapping the tip shows an alert that explains the attempts left and the one retry per
        // question.
        activity.mTvPracticeTip.performClick();
        assertEquals("考核剩余3次机会，每道题可重新作答1次。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.mTvRank.performClick();
        Intent rank = shadowOf(activity).getNextStartedActivity();
        assertEquals(PractiseRankActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(502L, rank.getLongExtra("aiTrainId", 0));
        // The rank screen gets the same aiTrainId and type 2.
        assertEquals(2, rank.getIntExtra("type", 0));

        activity.mIvMenu.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu's content view holds one container whose children are the items; the first item
        // opens the practice history.
        ViewGroup items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("练习记录", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(PractiseHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(502L, history.getLongExtra("aiTrainId", 0));

        activity.mIvBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownTrainingToastsAndCloses() {
        PractiseReadyActivity activity = launch(999);
        assertTrue(activity.isFinishing());
        assertEquals("练习不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startDownloadsUnpacksAndOpensPracticeThenReusesThePackage() {
        grantMicrophone();
        PractiseReadyActivity first = launch(501);
        // The token goes stale after the detail has loaded, so Start still downloads and unpacks
        // the package and only the following call fails. The progress reads 100%, the zip sits at
        // the internal path and not the external one, and the unpacked folder exists.
        UserSession.login("1001", "stale", "auth");
        first.mTvStart.performClick();
        TestBackend.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100%", first.mTvProgress.getText().toString());
        assertEquals(View.GONE, first.mLayoutDownload.getVisibility());
        assertTrue(new File(first.internalFullFileName).isFile());
        assertFalse(new File(first.externalFullFileName).exists());
        assertTrue(new File(first.unzipFolderName).isDirectory());

        // a second Start after the failed one finds the unpacked package again
        UserSession.login("1001", "token-1001", "auth");
        // A second Start with a valid token finds the unpacked folder and opens practice. The
        // question's video paths point into that folder, the voice files exist, and the start
        // result carries 2 entries.
        first.mTvStart.performClick();
        Intent practise = awaitStarted(first);
        assertEquals(PractiseActivity.class.getName(), practise.getComponent().getClassName());
        AiVirtualQuestionVo question = (AiVirtualQuestionVo) practise.getSerializableExtra("aiVirtualQuestionVo");
        assertEquals(first.unzipFolderName + "/ask/ask2.mp4", question.getVideoAskNameList().get(1));
        assertTrue(new File(question.getQuestions().get(1).getVoiceName()).isFile());
        assertEquals(2, ((StartAiTrainVo) practise.getSerializableExtra("startAiTrainVo")).getResults().size());
        // Opening practice also finishes the ready screen.
        assertTrue(first.isFinishing());

        // with the unpacked folder gone, the cached zip is copied and unpacked without a download
        FileUtils.deleteDir(first.unzipFolderName);
        PractiseReadyActivity second = launch(501);
        second.mTvStart.performClick();
        assertEquals(PractiseActivity.class.getName(), awaitStarted(second).getComponent().getClassName());
        // An empty progress text and no temp file show that the second launch copied and unpacked
        // the cached zip without downloading.
        assertEquals("", second.mTvProgress.getText().toString());
        assertFalse(new File(second.tempFullFileName).exists());
    }

    @Test
    public void closingTheScreenStopsTheDownload() throws InterruptedException {
        grantMicrophone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PractiseReadyActivity.class).putExtra("aiTrainId", 501L);
        ActivityController<PractiseReadyActivity> controller = Robolectric.buildActivity(PractiseReadyActivity.class, intent).setup();
        PractiseReadyActivity activity = controller.get();
        TestBackend.await(() -> activity.aiVirtualQuestionVo != null);
        activity.mTvStart.performClick();
        // The screen is destroyed right after Start. Sleeping 500 ms gives background work time to
        // run, and idle() then runs any posted UI updates. The progress must still be empty, so no
        // update reached the closed screen.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", activity.mTvProgress.getText().toString());
    }

    @Test
    public void incompletePackageIsDeleted() {
        grantMicrophone();
        PractiseReadyActivity activity = launch(502);
        activity.mTvStart.performClick();
        // Training 502's package is incomplete: its unpacked folder is removed and no screen is
        // started.
        TestBackend.await(() -> "资源包不完整".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(activity.unzipFolderName).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noAttemptsLeftOrNoMicrophoneStopsTheStart() {
        PractiseReadyActivity exhausted = launch(503);
        assertEquals("剩余0次考核机会", exhausted.mTvPracticeTip.getText().toString());
        // With 0 attempts left, Start stops at the toast before any permission request.
        exhausted.mTvStart.performClick();
        assertEquals("考核次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exhausted).getLastRequestedPermission());

        PractiseReadyActivity activity = launch(501);
        activity.mTvStart.performClick();
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        shadowOf(activity).getNextStartedActivity(); // the system's permission request
        // A microphone denial raises an alert. Its positive button opens the app's Settings page,
        // and the looper must be idled before that start is recorded.
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请在设置中允许Learning使用麦克风", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
