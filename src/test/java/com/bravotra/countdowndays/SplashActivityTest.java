/*
 * Robolectric tests that start the ad SDK before each case, then build SplashActivity, let the
 * main looper run, and read which activity it starts as it finishes. The two cases differ only in
 * whether onboarding was saved as completed in the app's shared preferences.
 */
package com.bravotra.countdowndays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravotra.countdowndays.sdk.csj.TTAdManagerHolder;
import com.bravotra.countdowndays.ui.onboarding.AndroidOnboardingPreferences;
import com.bravotra.countdowndays.ui.onboarding.OnboardingActivity;
import com.bravotra.countdowndays.ui.onboarding.OnboardingFormState;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cold splash asks for its ad, hears "no ad" and routes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void startAdSdk() {
        // What FirstActivity does once the user has agreed.
        MyApplication.getInstance().init();
        // The callback passed here does nothing.
        TTAdManagerHolder.start(MyApplication.getInstance(), context -> { });
        // SDK readiness is checked up front, so a failure here points at SDK startup rather than
        // at the routing.
        assertTrue(TTAdSdk.isSdkReady());
    }

    private static String destination() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // This throws if the splash finished without starting anything.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void notYetOnboardedGoesToOnboarding() {
        assertEquals(OnboardingActivity.class.getName(), destination());
    }

    @Test
    public void onboardedGoesToMain() {
        // Onboarding is marked completed, with female and love chosen, before the splash is built.
        AndroidOnboardingPreferences.fromSharedPreferences(MyApplication.getInstance().getSharedPreferences())
                .saveCompleted(OnboardingFormState.createDefault()
                        .withGender(OnboardingFormState.GENDER_FEMALE)
                        .withRelationshipStatus(OnboardingFormState.RELATIONSHIP_LOVE));
        assertEquals(MainActivity.class.getName(), destination());
    }
}
