/*
 * Adapts Android SharedPreferences to the OnboardingPreferences Store and Editor interfaces, so
 * the onboarding rules hold no Android types. fromSharedPreferences wraps the given preferences in
 * a store. Each edit() call opens a fresh SharedPreferences.Editor and wraps it in an editor whose
 * put methods return the wrapper itself, which allows the chained calls in saveCompleted. That
 * editor's apply hands the whole batch to the platform editor.
 */
package com.bravotra.countdowndays.ui.onboarding;

import android.content.SharedPreferences;

public final class AndroidOnboardingPreferences {

    private AndroidOnboardingPreferences() {}

    public static OnboardingPreferences fromSharedPreferences(SharedPreferences preferences) {
        return new OnboardingPreferences(new SharedPreferencesStore(preferences));
    }

    /**
     * Reads delegate straight to the wrapped SharedPreferences, which returns the caller's default
     * when a key is absent.
     */
    private static final class SharedPreferencesStore implements OnboardingPreferences.Store {

        private final SharedPreferences preferences;

        private SharedPreferencesStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        @Override
        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        @Override
        public OnboardingPreferences.Editor edit() {
            return new SharedPreferencesEditor(preferences.edit());
        }
    }

    private static final class SharedPreferencesEditor implements OnboardingPreferences.Editor {

        private final SharedPreferences.Editor editor;

        private SharedPreferencesEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        @Override
        public OnboardingPreferences.Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        @Override
        public OnboardingPreferences.Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
