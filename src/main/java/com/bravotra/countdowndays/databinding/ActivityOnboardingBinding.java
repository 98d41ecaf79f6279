/*
 * Wraps the inflated onboarding layout, whose root is a LinearLayout, and holds direct references
 * to its two progress dots, the dots container, the gender and status option rows with their step
 * containers, and the back and primary buttons. Callers get an instance through inflate, which
 * inflates R.layout.activity_onboarding and passes the result to bind, or they call bind on a view
 * tree they already hold. bind looks up each required child by id and either builds the binding
 * with all thirteen views or throws naming the first id it could not find. Every field is final
 * and set once, so the references stay tied to the one tree they were found in.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout, so the layout's
   * top element must be a LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dotGender;

  @NonNull
  public final View dotStatus;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final LinearLayout genderFemaleOption;

  @NonNull
  public final LinearLayout genderMaleOption;

  @NonNull
  public final LinearLayout genderOtherOption;

  @NonNull
  public final LinearLayout genderStepContainer;

  @NonNull
  public final Button onboardingBackButton;

  @NonNull
  public final Button onboardingPrimaryButton;

  @NonNull
  public final LinearLayout statusLoveOption;

  @NonNull
  public final LinearLayout statusMarriedOption;

  @NonNull
  public final LinearLayout statusSingleOption;

  @NonNull
  public final LinearLayout statusStepContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull View dotGender,
      @NonNull View dotStatus, @NonNull LinearLayout dotsContainer,
      @NonNull LinearLayout genderFemaleOption, @NonNull LinearLayout genderMaleOption,
      @NonNull LinearLayout genderOtherOption, @NonNull LinearLayout genderStepContainer,
      @NonNull Button onboardingBackButton, @NonNull Button onboardingPrimaryButton,
      @NonNull LinearLayout statusLoveOption, @NonNull LinearLayout statusMarriedOption,
      @NonNull LinearLayout statusSingleOption, @NonNull LinearLayout statusStepContainer) {
    this.rootView = rootView;
    this.dotGender = dotGender;
    this.dotStatus = dotStatus;
    this.dotsContainer = dotsContainer;
    this.genderFemaleOption = genderFemaleOption;
    this.genderMaleOption = genderMaleOption;
    this.genderOtherOption = genderOtherOption;
    this.genderStepContainer = genderStepContainer;
    this.onboardingBackButton = onboardingBackButton;
    this.onboardingPrimaryButton = onboardingPrimaryButton;
    this.statusLoveOption = statusLoveOption;
    this.statusMarriedOption = statusMarriedOption;
    this.statusSingleOption = statusSingleOption;
    this.statusStepContainer = statusStepContainer;
  }

  /**
   * Returns the same root bind received, narrowed to LinearLayout by a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams for it; false
    // is always passed, so inflate returns the root itself and attachment, when attachToParent is
    // true, is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, assigning id before each lookup, so a null result that
   * breaks out of the labelled block leaves id on the view that was absent. For example, if
   * dotGender and dotStatus are found but dotsContainer is not, the third check breaks and the
   * exception names R.id.dotsContainer.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return and falls through to the exception; finishing
    // it returns the binding.
    missingId: {
      id = R.id.dotGender;
      View dotGender = ViewBindings.findChildViewById(rootView, id);
      if (dotGender == null) {
        break missingId;
      }

      id = R.id.dotStatus;
      View dotStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotStatus == null) {
        break missingId;
      }

      id = R.id.dotsContainer;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.genderFemaleOption;
      LinearLayout genderFemaleOption = ViewBindings.findChildViewById(rootView, id);
      if (genderFemaleOption == null) {
        break missingId;
      }

      id = R.id.genderMaleOption;
      LinearLayout genderMaleOption = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleOption == null) {
        break missingId;
      }

      id = R.id.genderOtherOption;
      LinearLayout genderOtherOption = ViewBindings.findChildViewById(rootView, id);
      if (genderOtherOption == null) {
        break missingId;
      }

      id = R.id.genderStepContainer;
      LinearLayout genderStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderStepContainer == null) {
        break missingId;
      }

      id = R.id.onboardingBackButton;
      Button onboardingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBackButton == null) {
        break missingId;
      }

      id = R.id.onboardingPrimaryButton;
      Button onboardingPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPrimaryButton == null) {
        break missingId;
      }

      id = R.id.statusLoveOption;
      LinearLayout statusLoveOption = ViewBindings.findChildViewById(rootView, id);
      if (statusLoveOption == null) {
        break missingId;
      }

      id = R.id.statusMarriedOption;
      LinearLayout statusMarriedOption = ViewBindings.findChildViewById(rootView, id);
      if (statusMarriedOption == null) {
        break missingId;
      }

      id = R.id.statusSingleOption;
      LinearLayout statusSingleOption = ViewBindings.findChildViewById(rootView, id);
      if (statusSingleOption == null) {
        break missingId;
      }

      id = R.id.statusStepContainer;
      LinearLayout statusStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusStepContainer == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((LinearLayout) rootView, dotGender, dotStatus,
          dotsContainer, genderFemaleOption, genderMaleOption, genderOtherOption,
          genderStepContainer, onboardingBackButton, onboardingPrimaryButton, statusLoveOption,
          statusMarriedOption, statusSingleOption, statusStepContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
