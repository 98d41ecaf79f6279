/*
 * Robolectric tests that reach the about screen through the profile tab's about row. They check
 * its texts, the personalized-ads switch written to shared preferences on pause, the ICP row's
 * browser intent, the update check and the back button.
 */
package com.bravotra.countdowndays.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Switch;
import android.widget.TextView;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.ui.profile.ProfileFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The about screen, opened from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAboutUsTest {

    private static ActivityController<ActivityAboutUs> openAbout() {
        // This reuses the profile test's helper to get a main screen already on the profile tab.
        MainActivity main = ProfileFragmentTest.openProfileTab();
        main.findViewById(R.id.rowAbout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The screen is built from the intent the row started, so any extras it carries reach the
        // about screen.
        return Robolectric.buildActivity(ActivityAboutUs.class, intent).setup();
    }

    @Test
    public void aboutShowsVersionAgreementAndSavesTheAdsSwitchOnLeaving() {
        ActivityController<ActivityAboutUs> controller = openAbout();
        ActivityAboutUs about = controller.get();
        assertEquals("v2.0.0", ((TextView) about.findViewById(R.id.tv_mine_app_version)).getText().toString());
        CharSequence agreement = ((TextView) about.findViewById(R.id.tv_mine_agreement)).getText();
        // The agreement text must contain at least two clickable links.
        assertTrue(((Spanned) agreement).getSpans(0, agreement.length(), ClickableSpan.class).length >= 2);

        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences();
        Switch personal = about.findViewById(R.id.ad_personal_switch);
        // The switch starts checked on a fresh install.
        assertTrue(personal.isChecked());
        personal.setChecked(false);
        // The switch is saved on pause, not when toggled; personal_set holds "0" for off and "1"
        // for on.
        controller.pause();
        assertEquals("0", prefs.getString("personal_set", null));
        // Back on the page, switching on again must be saved as well.
        controller.resume();
        personal.setChecked(true);
        controller.pause();
        assertEquals("1", prefs.getString("personal_set", null));
    }

    @Test
    public void icpRowUpdateCheckAndBack() throws Exception {
        ActivityAboutUs about = openAbout().get();
        about.findViewById(R.id.tv_ICP_ba).performClick();
        Intent view = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the host of the opened link is checked.
        assertEquals("beian.miit.gov.cn", view.getData().getHost());

        // A manual check always answers: the upgrade dialog, or a toast (latest / unreachable).
        about.findViewById(R.id.rl_check_update).performClick();
        // This polls for up to 10 s of real time, since the answer arrives after the click
        // returns; each pass idles the main looper to deliver it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (answers() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(answers() > 0);

        about.findViewById(R.id.back).performClick();
        // Back finishes the screen.
        assertTrue(about.isFinishing());
    }

    private static int answers() {
        // Every toast and dialog shown so far in the test is counted, and either kind of answer is
        // enough.
        return ShadowToast.shownToastCount() + ShadowDialog.getShownDialogs().size();
    }
}
