/*
 * Walks OnboardingActivity's two-step form by clicking its views, then checks what reaches shared
 * preferences and which activity starts. tap clicks a view and then idles the main looper, so any
 * posted UI work runs before the next assertion. preferences reads back through
 * AndroidOnboardingPreferences over the application's shared preferences. That is the same store
 * the activity writes, so the tests see the saved gender, status and onboarded flag.
 */
package com.bravotra.countdowndays.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Gender, then status, saved, main opens; a missing choice is explained in a toast. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    private OnboardingActivity activity;

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OnboardingPreferences preferences() {
        return AndroidOnboardingPreferences.fromSharedPreferences(MyApplication.getInstance().getSharedPreferences());
    }

    @Test
    public void genderThenStatusIsSavedAndMainOpens() {
        activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        tap(R.id.genderMaleOption);
        assertTrue(activity.findViewById(R.id.genderMaleOption).isSelected());
        // With a gender chosen, the primary button moves on to the status step instead of
        // finishing.
        tap(R.id.onboardingPrimaryButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statusStepContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.genderStepContainer).getVisibility());

        tap(R.id.statusSingleOption);
        // On the status step the same button saves both choices, starts MainActivity and finishes
        // onboarding.
        tap(R.id.onboardingPrimaryButton);

        assertTrue(preferences().isOnboarded());
        assertEquals(OnboardingFormState.GENDER_MALE, preferences().getGender());
        assertEquals(OnboardingFormState.RELATIONSHIP_SINGLE, preferences().getRelationshipStatus());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingChoiceShowsItsToast() {
        activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Pressing next with no gender chosen keeps the gender step shown and explains the missing
        // choice in a toast.
        tap(R.id.onboardingPrimaryButton);
        assertEquals(activity.getString(R.string.onboarding_select_gender), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.genderStepContainer).getVisibility());

        tap(R.id.genderOtherOption);
        tap(R.id.onboardingPrimaryButton);
        // The first press moves to the status step. The second finds no status, so it shows the
        // status toast, saves nothing and starts nothing.
        tap(R.id.onboardingPrimaryButton);
        assertEquals(activity.getString(R.string.onboarding_select_status), ShadowToast.getTextOfLatestToast());
        assertFalse(preferences().isOnboarded());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
