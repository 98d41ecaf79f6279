/*
 * Keeps the onboarding flag and answers in a key-value store behind a small Store and Editor
 * abstraction, so the logic does not depend on a concrete storage class. Reads pass defaults of
 * false and the empty string for keys that were never written.
 */
package com.bravotra.countdowndays.ui.onboarding;

public final class OnboardingPreferences {

    public static final String KEY_ONBOARDED = "onboarded";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_RELATIONSHIP_STATUS = "relationship_status";

    private final Store store;

    public OnboardingPreferences(Store store) {
        this.store = store;
    }

    public boolean isOnboarded() {
        return store.getBoolean(KEY_ONBOARDED, false);
    }

    public String getGender() {
        return store.getString(KEY_GENDER, "");
    }

    public String getRelationshipStatus() {
        return store.getString(KEY_RELATIONSHIP_STATUS, "");
    }

    /**
     * Rejects an incomplete form before writing anything, then writes the flag and both answers in
     * one editor batch ended by a single apply.
     */
    public void saveCompleted(OnboardingFormState state) {
        if (!state.canFinish()) {
            throw new IllegalStateException("Onboarding form is incomplete.");
        }
        store.edit()
                .putBoolean(KEY_ONBOARDED, true)
                .putString(KEY_GENDER, state.getGender())
                .putString(KEY_RELATIONSHIP_STATUS, state.getRelationshipStatus())
                .apply();
    }

    public interface Store {
        boolean getBoolean(String key, boolean defaultValue);

        String getString(String key, String defaultValue);

        Editor edit();
    }

    public interface Editor {
        Editor putBoolean(String key, boolean value);

        Editor putString(String key, String value);

        void apply();
    }
}
