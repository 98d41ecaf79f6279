/*
 * Runs the two-step first-launch questionnaire, gender first and then relationship status, and
 * records its completion. onCreate checks the stored flag first and goes straight to MainActivity
 * if onboarding was already done; otherwise it binds views and handlers and starts from a default
 * form state. Every click replaces the immutable formState with a changed copy and calls render,
 * which redraws all visible state from that object alone. The primary button advances or finishes,
 * while the back button and system back return to the gender step.
 */
package com.bravotra.countdowndays.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.countdowndays.MainActivity;
import com.bravotra.countdowndays.MyApplication;
import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.utils.UtilsToast;

public class OnboardingActivity extends AppCompatActivity {

    private OnboardingPreferences preferences;
    /**
     * The only record of the user's progress; it stays null when onCreate routes straight to main,
     * which is why onBackPressed checks for null.
     */
    private OnboardingFormState formState;

    private View genderStepContainer;
    private View statusStepContainer;
    private View genderFemaleOption;
    private View genderMaleOption;
    private View genderOtherOption;
    private View statusLoveOption;
    private View statusSingleOption;
    private View statusMarriedOption;
    private View dotGender;
    private View dotStatus;
    private Button primaryButton;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AndroidOnboardingPreferences.fromSharedPreferences(
                MyApplication.getInstance().getSharedPreferences());
        // Returning here skips setContentView and bindViews, so the view fields and formState stay
        // null for this instance until finish() ends it.
        if (preferences.isOnboarded()) {
            openMainAndFinish();
            return;
        }

        setContentView(R.layout.activity_onboarding);
        bindViews();
        bindActions();
        formState = OnboardingFormState.createDefault();
        render();
    }

    private void bindViews() {
        genderStepContainer = findViewById(R.id.genderStepContainer);
        statusStepContainer = findViewById(R.id.statusStepContainer);
        genderFemaleOption = findViewById(R.id.genderFemaleOption);
        genderMaleOption = findViewById(R.id.genderMaleOption);
        genderOtherOption = findViewById(R.id.genderOtherOption);
        statusLoveOption = findViewById(R.id.statusLoveOption);
        statusSingleOption = findViewById(R.id.statusSingleOption);
        statusMarriedOption = findViewById(R.id.statusMarriedOption);
        dotGender = findViewById(R.id.dotGender);
        dotStatus = findViewById(R.id.dotStatus);
        primaryButton = findViewById(R.id.onboardingPrimaryButton);
        backButton = findViewById(R.id.onboardingBackButton);
    }

    private void bindActions() {
        genderFemaleOption.setOnClickListener(v -> selectGender(OnboardingFormState.GENDER_FEMALE));
        genderMaleOption.setOnClickListener(v -> selectGender(OnboardingFormState.GENDER_MALE));
        genderOtherOption.setOnClickListener(v -> selectGender(OnboardingFormState.GENDER_OTHER));
        statusLoveOption.setOnClickListener(v ->
                selectRelationship(OnboardingFormState.RELATIONSHIP_LOVE));
        statusSingleOption.setOnClickListener(v ->
                selectRelationship(OnboardingFormState.RELATIONSHIP_SINGLE));
        statusMarriedOption.setOnClickListener(v ->
                selectRelationship(OnboardingFormState.RELATIONSHIP_MARRIED));
        primaryButton.setOnClickListener(v -> handlePrimaryAction());
        // This button is visible only on the status step, so it always moves back one step, and
        // answers already picked are kept.
        backButton.setOnClickListener(v -> {
            formState = formState.withStep(OnboardingFormState.STEP_GENDER);
            render();
        });
    }

    private void selectGender(String gender) {
        formState = formState.withGender(gender);
        render();
    }

    private void selectRelationship(String relationshipStatus) {
        formState = formState.withRelationshipStatus(relationshipStatus);
        render();
    }

    /**
     * The toast branches repeat the same conditions render uses to enable the button, so an
     * incomplete form never reaches saveCompleted.
     */
    private void handlePrimaryAction() {
        if (formState.getStep() == OnboardingFormState.STEP_GENDER) {
            if (!formState.canContinueFromGender()) {
                new UtilsToast(this, R.string.onboarding_select_gender).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
                return;
            }
            formState = formState.withStep(OnboardingFormState.STEP_STATUS);
            render();
            return;
        }

        if (!formState.canFinish()) {
            new UtilsToast(this, R.string.onboarding_select_status).show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }

        // saveCompleted throws IllegalStateException on an incomplete form, which the canFinish
        // check above rules out.
        preferences.saveCompleted(formState);
        openMainAndFinish();
    }

    /**
     * Derives every visible property from formState, so each handler only swaps the state and
     * calls this method. Example: step 2 with gender "male" and no status shows the status
     * container and back button, labels the button finish, leaves it disabled, marks the male
     * option and widens the second dot.
     */
    private void render() {
        boolean gender = formState.getStep() == OnboardingFormState.STEP_GENDER;
        genderStepContainer.setVisibility(gender ? View.VISIBLE : View.GONE);
        statusStepContainer.setVisibility(gender ? View.GONE : View.VISIBLE);
        backButton.setVisibility(gender ? View.GONE : View.VISIBLE);

        primaryButton.setText(gender ? R.string.onboarding_next : R.string.onboarding_finish);
        primaryButton.setEnabled(gender
                ? formState.canContinueFromGender()
                : formState.canFinish());

        genderFemaleOption.setSelected(OnboardingFormState.GENDER_FEMALE.equals(formState.getGender()));
        genderMaleOption.setSelected(OnboardingFormState.GENDER_MALE.equals(formState.getGender()));
        genderOtherOption.setSelected(OnboardingFormState.GENDER_OTHER.equals(formState.getGender()));

        statusLoveOption.setSelected(
                OnboardingFormState.RELATIONSHIP_LOVE.equals(formState.getRelationshipStatus()));
        statusSingleOption.setSelected(
                OnboardingFormState.RELATIONSHIP_SINGLE.equals(formState.getRelationshipStatus()));
        statusMarriedOption.setSelected(
                OnboardingFormState.RELATIONSHIP_MARRIED.equals(formState.getRelationshipStatus()));

        updateDot(dotGender, gender);
        updateDot(dotStatus, !gender);
    }

    private void updateDot(View dot, boolean active) {
        // The active dot gets the wider dimension and the active background; the layout params are
        // changed in place, so requestLayout is needed for the new width to apply.
        int size = getResources().getDimensionPixelSize(active
                ? R.dimen.onboarding_dot_active_width
                : R.dimen.onboarding_dot_size);
        dot.getLayoutParams().width = size;
        dot.setBackgroundResource(active
                ? R.drawable.bg_onboarding_dot_active
                : R.drawable.bg_onboarding_dot);
        dot.requestLayout();
    }

    @Override
    public void onBackPressed() {
        if (formState != null && formState.getStep() == OnboardingFormState.STEP_STATUS) {
            formState = formState.withStep(OnboardingFormState.STEP_GENDER);
            render();
            return;
        }
        super.onBackPressed();
    }

    /**
     * finish() takes onboarding off the back stack, so pressing back in the main screen does not
     * return here.
     */
    private void openMainAndFinish() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
