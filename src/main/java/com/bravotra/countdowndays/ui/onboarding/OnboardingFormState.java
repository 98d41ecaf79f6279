/*
 * Immutable value holding the onboarding step and the two answers, with the rules for moving on.
 * Each with method returns a new copy through the private constructor, which normalizes every
 * field. A step other than 2 becomes the gender step, and any gender or status outside the three
 * known constants, null included, becomes the empty string. Callers therefore never see null, and
 * an empty string means "not chosen", which the can methods test.
 */
package com.bravotra.countdowndays.ui.onboarding;

public final class OnboardingFormState {

    public static final int STEP_GENDER = 1;
    public static final int STEP_STATUS = 2;

    public static final String GENDER_FEMALE = "female";
    public static final String GENDER_MALE = "male";
    public static final String GENDER_OTHER = "other";

    public static final String RELATIONSHIP_LOVE = "love";
    public static final String RELATIONSHIP_SINGLE = "single";
    public static final String RELATIONSHIP_MARRIED = "married";

    private final int step;
    private final String gender;
    private final String relationshipStatus;

    /**
     * Example: step 7, "Male" and null are stored as step 1, "" and "", because matching uses
     * case-sensitive equals against the constants.
     */
    private OnboardingFormState(int step, String gender, String relationshipStatus) {
        this.step = normalizeStep(step);
        this.gender = normalizeGender(gender);
        this.relationshipStatus = normalizeRelationshipStatus(relationshipStatus);
    }

    public static OnboardingFormState createDefault() {
        return new OnboardingFormState(STEP_GENDER, "", "");
    }

    public int getStep() {
        return step;
    }

    public String getGender() {
        return gender;
    }

    public String getRelationshipStatus() {
        return relationshipStatus;
    }

    public OnboardingFormState withStep(int step) {
        return new OnboardingFormState(step, gender, relationshipStatus);
    }

    public OnboardingFormState withGender(String gender) {
        return new OnboardingFormState(step, gender, relationshipStatus);
    }

    public OnboardingFormState withRelationshipStatus(String relationshipStatus) {
        return new OnboardingFormState(step, gender, relationshipStatus);
    }

    public boolean canContinueFromGender() {
        return !gender.isEmpty();
    }

    /**
     * Requires both answers whatever the step, so a chosen status is not enough while gender is
     * still empty.
     */
    public boolean canFinish() {
        return !gender.isEmpty() && !relationshipStatus.isEmpty();
    }

    private static String normalizeGender(String gender) {
        if (GENDER_FEMALE.equals(gender) || GENDER_MALE.equals(gender) || GENDER_OTHER.equals(gender)) {
            return gender;
        }
        return "";
    }

    private static String normalizeRelationshipStatus(String relationshipStatus) {
        if (RELATIONSHIP_LOVE.equals(relationshipStatus)
                || RELATIONSHIP_SINGLE.equals(relationshipStatus)
                || RELATIONSHIP_MARRIED.equals(relationshipStatus)) {
            return relationshipStatus;
        }
        return "";
    }

    private static int normalizeStep(int step) {
        return step == STEP_STATUS ? STEP_STATUS : STEP_GENDER;
    }
}
