/*
 * Runs VoiceAuthActivity, the voiceprint intro screen, after init as lisi. One test follows
 * enterActivity from a host activity to this intro and its button to StartVoiceAuthActivity. The
 * other checks back handling: with from=1 back asks for confirmation first and confirming logs
 * out, while with from=2 back finishes at once.
 */
package com.iflytek.aitrs.sdk.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.SdkTestSupport;
import com.iflytek.aitrs.sdk.api.AitrsInterface;
import com.iflytek.aitrs.sdk.manager.SdkManager;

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
public class VoiceAuthActivityTest {

    private StubServer server;
    private AitrsInterface sdk;

    @Before
    public void setUp() {
        server = TestBackend.start();
        sdk = SdkTestSupport.initAs(server.baseUrl(), "lisi");
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
        server.stop();
    }

    private VoiceAuthActivity open(int from) {
        Intent intent = new Intent().putExtra("from", from);
        return Robolectric.buildActivity(VoiceAuthActivity.class, intent).setup().get();
    }

    @Test
    public void enterWithoutVoiceprintOpensTheIntroWhoseButtonStartsTheRecording() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For lisi, entering leads to the voiceprint intro rather than the home list that
        // AitrsInterfaceTest sees for zhangsan.
        sdk.enterActivity(host);
        Intent intro = shadowOf(host).getNextStartedActivity();
        assertEquals(VoiceAuthActivity.class.getName(), intro.getComponent().getClassName());
        VoiceAuthActivity activity = Robolectric.buildActivity(VoiceAuthActivity.class, intro).setup().get();
        activity.findViewById(R.id.tv_start_voice_auth).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartVoiceAuthActivity.class.getName(), next.getComponent().getClassName());
        // The intro passes its from=1 on to the recording screen and finishes itself.
        assertEquals(1, next.getIntExtra("from", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksFirstFromTheMainFlowAndLogsOutAtOnceOtherwise() {
        // isEnter is set by hand so the test can see logout clear it.
        SdkManager.getInstance().isEnter = true;
        VoiceAuthActivity main = open(1);
        main.findViewById(R.id.aitrs_title_left).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel only closes the dialog, and the activity stays open.
        dialog.findViewById(R.id.aitrs_commit_cancel).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The system back key shows the same dialog; confirming finishes the screen and clears
        // isEnter.
        ShadowDialog.getLatestDialog().findViewById(R.id.aitrs_commit_sure).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SdkManager.getInstance().isEnter);

        VoiceAuthActivity again = open(2);
        // Opened with from=2, back finishes at once with no dialog.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
