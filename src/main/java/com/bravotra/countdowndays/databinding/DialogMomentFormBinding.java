/*
 * Binds the views of the dialog_moment_form layout (a text input, a radio group, three radio
 * buttons and two buttons under a LinearLayout root) to typed fields. Callers either inflate the
 * layout through one of the inflate overloads or pass an existing root to bind. Both paths end in
 * bind, which looks up each required child by id and builds the binding only when every one is
 * present. Each field then points into that single view hierarchy, so the binding is only useful
 * while those views are.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class DialogMomentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelMoment;

  @NonNull
  public final Button buttonSaveMoment;

  @NonNull
  public final RadioGroup groupMomentMood;

  @NonNull
  public final EditText inputMomentContent;

  @NonNull
  public final RadioButton radioMoodLove;

  @NonNull
  public final RadioButton radioMoodNote;

  @NonNull
  public final RadioButton radioMoodSpark;

  private DialogMomentFormBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelMoment, @NonNull Button buttonSaveMoment,
      @NonNull RadioGroup groupMomentMood, @NonNull EditText inputMomentContent,
      @NonNull RadioButton radioMoodLove, @NonNull RadioButton radioMoodNote,
      @NonNull RadioButton radioMoodSpark) {
    this.rootView = rootView;
    this.buttonCancelMoment = buttonCancelMoment;
    this.buttonSaveMoment = buttonSaveMoment;
    this.groupMomentMood = groupMomentMood;
    this.inputMomentContent = inputMomentContent;
    this.radioMoodLove = radioMoodLove;
    this.radioMoodNote = radioMoodNote;
    this.radioMoodSpark = radioMoodSpark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and the view is added by hand below. That
    // way bind receives the layout's own root; with true, the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_moment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentFormBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.button_cancel_moment;
      // Lookups run in a fixed order, so when several views are missing only the first is
      // reported. For example, if input_moment_content is absent, the two buttons and the group
      // are found and the block exits with id equal to R.id.input_moment_content.
      Button buttonCancelMoment = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelMoment == null) {
        break missingId;
      }

      id = R.id.button_save_moment;
      Button buttonSaveMoment = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveMoment == null) {
        break missingId;
      }

      id = R.id.group_moment_mood;
      RadioGroup groupMomentMood = ViewBindings.findChildViewById(rootView, id);
      if (groupMomentMood == null) {
        break missingId;
      }

      id = R.id.input_moment_content;
      EditText inputMomentContent = ViewBindings.findChildViewById(rootView, id);
      if (inputMomentContent == null) {
        break missingId;
      }

      id = R.id.radio_mood_love;
      RadioButton radioMoodLove = ViewBindings.findChildViewById(rootView, id);
      if (radioMoodLove == null) {
        break missingId;
      }

      id = R.id.radio_mood_note;
      RadioButton radioMoodNote = ViewBindings.findChildViewById(rootView, id);
      if (radioMoodNote == null) {
        break missingId;
      }

      id = R.id.radio_mood_spark;
      RadioButton radioMoodSpark = ViewBindings.findChildViewById(rootView, id);
      if (radioMoodSpark == null) {
        break missingId;
      }

      return new DialogMomentFormBinding((LinearLayout) rootView, buttonCancelMoment,
          buttonSaveMoment, groupMomentMood, inputMomentContent, radioMoodLove, radioMoodNote,
          radioMoodSpark);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the message ends in id/input_moment_content for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
