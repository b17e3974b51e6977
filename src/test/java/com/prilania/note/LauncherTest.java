/*
 * Drives the splash screen with the test clock, then the consent dialog it shows on a first start.
 * splash checks that nothing shows or starts after one second and advances a second more before
 * returning. The tests answer the dialog and check the stored consent flag, the next activity, the
 * process kill on refusal and the two policy pages linked from the dialog. assertPage is shared
 * with MyTabTest.
 */
package com.prilania.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.widget.TextView;

import com.prilania.note.ui.mime.launcher.LauncherActivity;
import com.prilania.note.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

/** Start and consent, and the privacy and agreement pages from the consent dialog. */
public class LauncherTest extends AppTest {

    private LauncherActivity splash() {
        LauncherActivity activity = start(LauncherActivity.class);
        // Nothing may appear after one second, yet the dialog or the next screen is expected after
        // two, so the splash delay lies in between.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        return activity;
    }

    @Test
    public void agreeStoresConsentAndOpensMain() {
        LauncherActivity activity = splash();
        clickDialog("同意");
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(activity));
        follow(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartSkipsTheDialog() {
        // Consent is stored first through the same preferences helper, so the splash goes straight
        // to MainActivity with no dialog.
        SharedPreferencesUtil.setArgeePrivacy(org.robolectric.RuntimeEnvironment.getApplication(), true);
        LauncherActivity activity = splash();
        assertNull(ShadowDialog.getLatestDialog());
        follow(activity, MainActivity.class);
    }

    @Test
    public void closedSplashAsksNothing() {
        // The activity is destroyed before its delay runs out; advancing past the delay must not
        // show the dialog for it.
        Robolectric.buildActivity(LauncherActivity.class).setup().destroy();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeExits() {
        LauncherActivity activity = splash();
        clickDialog("不同意");
        assertTrue(activity.isFinishing());
        // ShadowProcess records a kill of the app's own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(activity));
    }

    @Test
    public void dialogLinksOpenPrivacyAndAgreement() {
        LauncherActivity activity = splash();
        clickDialog("隐私政策");
        assertPage(follow(activity, UserPrivacyOrAgreementActivity.class), "隐私政策");
        clickDialog("用户协议");
        assertPage(follow(activity, UserPrivacyOrAgreementActivity.class), "用户协议");
        // After both pages have opened, the dialog is still showing, so the links do not dismiss
        // it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static void assertPage(UserPrivacyOrAgreementActivity page, String title) {
        TextView titleView = byText(page.getWindow().getDecorView(), title);
        // The body is read as the second child of the title's parent, so the page must keep the
        // body right after the title in one container.
        TextView text = (TextView) ((android.view.ViewGroup) titleView.getParent()).getChildAt(1);
        assertTrue(text.getText().toString().contains("示例公司"));
        assertTrue(text.getText().toString().contains("写作的猫咪"));
        assertEquals(title, page.getTitle().toString());
    }
}
