/*
 * Chooses where a cold start goes: "main" once the stored onboarded flag is true, otherwise
 * "onboarding", reading the flag fresh on each call.
 */
package com.bravotra.countdowndays.ui.onboarding;

public final class OnboardingLaunchGate {

    public static final String DESTINATION_ONBOARDING = "onboarding";
    public static final String DESTINATION_MAIN = "main";

    private final OnboardingPreferences preferences;

    public OnboardingLaunchGate(OnboardingPreferences preferences) {
        this.preferences = preferences;
    }

    public String getColdStartDestination() {
        return preferences.isOnboarded() ? DESTINATION_MAIN : DESTINATION_ONBOARDING;
    }
}
