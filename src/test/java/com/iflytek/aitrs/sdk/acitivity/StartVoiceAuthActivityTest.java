/*
 * Runs StartVoiceAuthActivity, where the user reads the shown text aloud for voiceprint
 * registration, after init as lisi with RECORD_AUDIO granted. open() launches it with from=1 and
 * waits for the reading text. readOnce() taps once to start recording, waits until the cache file
 * temp.pcm has enough data, then taps again to upload. The count view starts at 5 and drops with
 * each accepted reading. The tests cover a full registration, a session made stale from elsewhere,
 * a missing permission and a back tap while an upload is pending.
 */
package com.iflytek.aitrs.sdk.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.SdkTestSupport;
import com.iflytek.aitrs.sdk.utils.SharePrefsUtils;
import com.iflytek.aitrs.sdk.view.VoiceAuthSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.StubServer;
import com.qw.soul.permission.PermissionActivity;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class StartVoiceAuthActivityTest {

    private StubServer server;
    private Application app;
    private StartVoiceAuthActivity activity;
    private TextView text;
    private TextView count;
    private View rec;
    private File pcm;

    @Before
    public void setUp() {
        server = TestBackend.start();
        SdkTestSupport.initAs(server.baseUrl(), "lisi");
        app = RuntimeEnvironment.getApplication();
        // Granted for every test; the permission test revokes it before opening the screen.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
        server.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(StartVoiceAuthActivity.class, new Intent().putExtra("from", 1)).setup().get();
        text = activity.findViewById(R.id.tv_voice_auth_txt);
        count = activity.findViewById(R.id.tv_auth_time);
        rec = activity.findViewById(R.id.start_voice_auth_rec);
        // The recorder writes to this cache file, and the tests watch its length to know recording
        // has produced data.
        pcm = new File(activity.getCacheDir(), "temp.pcm");
        // Recording makes sense only once the text to read has loaded.
        TestBackend.await(() -> text.getText().length() > 0);
    }

    /** Records until at least one frame is in temp.pcm, then taps again to upload it. */
    private void readOnce() {
        rec.performClick();
        TestBackend.await(() -> pcm.length() >= 1280);
        rec.performClick();
    }

    @Test
    public void fiveReadingsRegisterTheVoiceprintAndOpenTheHome() {
        open();
        // The count starts at 5, so the four checked readings should show 4, 3, 2 and 1; the fifth
        // reading completes registration.
        for (int left = 4; left > 0; left--) {
            String expected = String.valueOf(left);
            readOnce();
            TestBackend.await(() -> expected.contentEquals(count.getText()));
        }
        readOnce();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof VoiceAuthSuccessDialog);
        // The stored flag is checked through both the boolean and the int overload of getValue.
        assertTrue(SharePrefsUtils.getValue("isVoice", false));
        assertEquals(1, SharePrefsUtils.getValue("isVoice", 0));

        // The success dialog's button finishes this screen and starts the home list.
        ShadowDialog.getLatestDialog().findViewById(R.id.aitrs_voice_success_btn).performClick();
        TestBackend.await(() -> activity.isFinishing());
        assertEquals(ScenesListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staleSessionRestartsTheFiveReadings() throws Exception {
        open();
        readOnce();
        TestBackend.await(() -> "4".contentEquals(count.getText()));
        // another device starts a registration: this session is stale now
        SdkTestSupport.post(server.baseUrl() + "/aitrs/voice/text", "token=" + SharePrefsUtils.getValue("init_token", ""));
        readOnce();
        // Once the session is stale, the upload is rejected with a toast and the count goes back
        // to 5, so all five readings start over.
        TestBackend.await(() -> "声纹注册超时,请重新注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", count.getText().toString());
        Dialog latest = ShadowDialog.getLatestDialog();
        // A rejected registration must not show the success dialog.
        assertFalse(latest instanceof VoiceAuthSuccessDialog);
    }

    @Test
    public void tapWithoutThePermissionAsksForIt() {
        // The permission is denied before the screen opens, so the record tap should request it
        // and not start recording.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        rec.performClick();
        // The permission request is started from the application context, so it is read from the
        // application's shadow.
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No temp.pcm means recording never began.
        assertFalse(pcm.exists());
    }

    @Test
    public void titleBackWaitsForAPendingUpload() {
        open();
        readOnce();
        // Pressing title back right after an upload starts neither leaves the screen nor starts
        // another one.
        activity.findViewById(R.id.aitrs_title_left).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
