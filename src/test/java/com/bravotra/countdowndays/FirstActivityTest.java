/*
 * Robolectric tests of FirstActivity's consent dialog. launch() builds and idles the activity,
 * answer() clicks a dialog button and checks that the dialog closes, and each test then reads
 * MyApplication's readiness, the next started activity or the result code. One test instead pins
 * the first-open day count to calendar dates across a daylight-saving gap.
 */
package com.bravotra.countdowndays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneOffsetTransition;
import java.util.TimeZone;

/** The launcher's first-start consent, its answers, and later starts. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    private static FirstActivity launch(Intent intent) {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, intent).setup().get();
        // Posted work is run so the consent dialog is shown before a test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent launcherIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class);
    }

    private static void answer(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is checked before and after the click: the answer must both be offered and
        // close the dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void acceptSetsUpThenOpensSplash_andLaterStartsSkipTheDialog() {
        FirstActivity first = launch(launcherIntent());
        // Nothing is set up before the user agrees.
        assertFalse(MyApplication.getInstance().isStartupReady());
        answer(R.id.btn_start_certain);

        assertTrue(MyApplication.getInstance().isStartupReady());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The dialogs are counted before the second launch, so an equal count afterwards proves no
        // new dialog was shown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        FirstActivity second = launch(launcherIntent());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesTheAppWithoutSetup_andAsksAgainNextTime() {
        FirstActivity first = launch(launcherIntent());
        answer(R.id.btn_start_cancel);

        assertTrue(first.isFinishing());
        // Declining starts nothing at all, not even the splash.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(MyApplication.getInstance().isStartupReady());

        launch(launcherIntent());
        // The refusal was not remembered, so the dialog comes back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void daysSinceFirstOpenCountsWholeDaysAcrossASpringForward() {
        launch(launcherIntent());
        MyApplication app = MyApplication.getInstance();
        TimeZone saved = TimeZone.getDefault();
        try {
            // Of these two, the latest change before now is a spring forward in one at least.
            Instant now = Instant.ofEpochMilli(System.currentTimeMillis());
            for (String id : new String[] {"America/New_York", "Australia/Sydney"}) {
                ZoneId zone = ZoneId.of(id);
                ZoneOffsetTransition last = zone.getRules().previousTransition(now);
                // A zone whose last change was a fall back has no gap and is skipped.
                if (!last.isGap()) {
                    continue;
                }
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                // This is exactly 24 hours before the gap, so the span from first open to now
                // contains the 23-hour day.
                Instant firstOpen = last.getInstant().minus(Duration.ofDays(1));
                // commit() writes synchronously, so the value is in place before the count is
                // read.
                app.getSharedPreferences().edit().putLong("first_open_time", firstOpen.toEpochMilli()).commit();
                // The expected value counts local calendar dates: a first open on the 9th and now
                // on the 20th gives 11, even though one of those days was only 23 hours long.
                assertEquals(ChronoUnit.DAYS.between(firstOpen.atZone(zone).toLocalDate(), now.atZone(zone).toLocalDate()),
                        app.getDaysSinceFirstOpen());
            }
        } finally {
            // The default zone is JVM-wide, so it is put back even if an assertion fails.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void widgetModeReturnsAResultInsteadOfTheSplash() {
        // The same consent dialog is shown, but the activity reports back through its result code.
        Intent widgetIntent = FirstActivity.createWidgetStartupIntent(RuntimeEnvironment.getApplication());
        FirstActivity declined = launch(widgetIntent);
        answer(R.id.btn_start_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).getResultCode());

        FirstActivity accepted = launch(widgetIntent);
        answer(R.id.btn_start_certain);
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).getResultCode());
        assertTrue(accepted.isFinishing());
        // Accepting in widget mode still finishes the activity without opening the splash.
        assertNull(shadowOf(accepted).getNextStartedActivity());
        assertTrue(MyApplication.getInstance().isStartupReady());
    }
}
