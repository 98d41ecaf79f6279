/*
 * Holds typed references to the views of the event-edit layout: buttons, check boxes, text inputs,
 * three RecyclerViews and the containers around them. A caller either inflates the layout with
 * inflate, which then calls bind, or passes an existing root to bind directly. bind looks up
 * twenty-one child views by id in a fixed order and throws at the first one that is absent, so a
 * returned binding never has an empty field. The object only locates views. It sets no text,
 * listeners, adapters or layout managers, and each field stays fixed to the single tree under
 * getRoot.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

/**
 * Instances come only from bind, since the constructor is private and bind checks every view
 * first.
 */
public final class ActivityEventEditBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout through the cast in bind; private, and readable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  /**
   * Declared as a TextView, not a Button, so bind requires the view with this id to be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CheckBox checkHasEndDate;

  @NonNull
  public final CheckBox checkPinned;

  @NonNull
  public final CheckBox checkRecordNow;

  @NonNull
  public final LinearLayout dateCard;

  @NonNull
  public final LinearLayout eventEditActions;

  @NonNull
  public final LinearLayout eventEditContent;

  @NonNull
  public final LinearLayout eventEditHeader;

  @NonNull
  public final ScrollView eventEditScroll;

  @NonNull
  public final TextView eventEditTitle;

  @NonNull
  public final EditText inputEndDate;

  @NonNull
  public final EditText inputTitle;

  /**
   * The binding hands these three RecyclerViews over without an adapter or layout manager, and
   * configuring them is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerCategoryOptions;

  @NonNull
  public final RecyclerView recyclerReminderOptions;

  @NonNull
  public final RecyclerView recyclerRepeatOptions;

  @NonNull
  public final LinearLayout reminderEndDateSection;

  @NonNull
  public final LinearLayout settingsCard;

  @NonNull
  public final TextView textDateDisplay;

  /**
   * Stores every reference unchecked; only bind guarantees that none of them is null.
   */
  private ActivityEventEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull TextView buttonClose, @NonNull Button buttonDelete,
      @NonNull Button buttonSave, @NonNull CheckBox checkHasEndDate, @NonNull CheckBox checkPinned,
      @NonNull CheckBox checkRecordNow, @NonNull LinearLayout dateCard,
      @NonNull LinearLayout eventEditActions, @NonNull LinearLayout eventEditContent,
      @NonNull LinearLayout eventEditHeader, @NonNull ScrollView eventEditScroll,
      @NonNull TextView eventEditTitle, @NonNull EditText inputEndDate, @NonNull EditText inputTitle,
      @NonNull RecyclerView recyclerCategoryOptions,
      @NonNull RecyclerView recyclerReminderOptions,
      @NonNull RecyclerView recyclerRepeatOptions,
      @NonNull LinearLayout reminderEndDateSection, @NonNull LinearLayout settingsCard,
      @NonNull TextView textDateDisplay) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
    this.buttonDelete = buttonDelete;
    this.buttonSave = buttonSave;
    this.checkHasEndDate = checkHasEndDate;
    this.checkPinned = checkPinned;
    this.checkRecordNow = checkRecordNow;
    this.dateCard = dateCard;
    this.eventEditActions = eventEditActions;
    this.eventEditContent = eventEditContent;
    this.eventEditHeader = eventEditHeader;
    this.eventEditScroll = eventEditScroll;
    this.eventEditTitle = eventEditTitle;
    this.inputEndDate = inputEndDate;
    this.inputTitle = inputTitle;
    this.recyclerCategoryOptions = recyclerCategoryOptions;
    this.recyclerReminderOptions = recyclerReminderOptions;
    this.recyclerRepeatOptions = recyclerRepeatOptions;
    this.reminderEndDateSection = reminderEndDateSection;
    this.settingsCard = settingsCard;
    this.textDateDisplay = textDateDisplay;
  }

  /**
   * Returns the very root object bind was given, with no copy or re-lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root is inflated with no container layout parameters and is left
   * unattached.
   */
  @NonNull
  public static ActivityEventEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; a non-null parent
    // only supplies layout parameters here, and the attach, if asked for, is done next by hand.
    View root = inflater.inflate(R.layout.activity_event_edit, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so callers
    // asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a failed lookup leaves the root already added to parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityEventEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Falling out of this labeled block is the only way to reach the throw. Each lookup sets id
    // first, so id at that point is the id of the first view in this order that was missing; when
    // several are missing, only the earliest one is reported.
    missingId: {
      id = R.id.buttonCancel;
      // findChildViewById returns a generic type, so the cast happens on assignment; a view that
      // has the right id but the wrong class throws ClassCastException rather than breaking out.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checkHasEndDate;
      // For example, if the first six views are found and checkHasEndDate is not, the break leaves
      // id as R.id.checkHasEndDate and none of the later lookups run.
      CheckBox checkHasEndDate = ViewBindings.findChildViewById(rootView, id);
      if (checkHasEndDate == null) {
        break missingId;
      }

      id = R.id.checkPinned;
      CheckBox checkPinned = ViewBindings.findChildViewById(rootView, id);
      if (checkPinned == null) {
        break missingId;
      }

      id = R.id.checkRecordNow;
      CheckBox checkRecordNow = ViewBindings.findChildViewById(rootView, id);
      if (checkRecordNow == null) {
        break missingId;
      }

      id = R.id.dateCard;
      LinearLayout dateCard = ViewBindings.findChildViewById(rootView, id);
      if (dateCard == null) {
        break missingId;
      }

      id = R.id.eventEditActions;
      LinearLayout eventEditActions = ViewBindings.findChildViewById(rootView, id);
      if (eventEditActions == null) {
        break missingId;
      }

      id = R.id.eventEditContent;
      LinearLayout eventEditContent = ViewBindings.findChildViewById(rootView, id);
      if (eventEditContent == null) {
        break missingId;
      }

      id = R.id.eventEditHeader;
      LinearLayout eventEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventEditHeader == null) {
        break missingId;
      }

      id = R.id.eventEditScroll;
      ScrollView eventEditScroll = ViewBindings.findChildViewById(rootView, id);
      if (eventEditScroll == null) {
        break missingId;
      }

      id = R.id.eventEditTitle;
      TextView eventEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventEditTitle == null) {
        break missingId;
      }

      id = R.id.inputEndDate;
      EditText inputEndDate = ViewBindings.findChildViewById(rootView, id);
      if (inputEndDate == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.recyclerCategoryOptions;
      // A missing RecyclerView fails the bind like any other view, even though the binding never
      // uses it itself.
      RecyclerView recyclerCategoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoryOptions == null) {
        break missingId;
      }

      id = R.id.recyclerReminderOptions;
      RecyclerView recyclerReminderOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReminderOptions == null) {
        break missingId;
      }

      id = R.id.recyclerRepeatOptions;
      RecyclerView recyclerRepeatOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRepeatOptions == null) {
        break missingId;
      }

      id = R.id.reminderEndDateSection;
      LinearLayout reminderEndDateSection = ViewBindings.findChildViewById(rootView, id);
      if (reminderEndDateSection == null) {
        break missingId;
      }

      id = R.id.settingsCard;
      LinearLayout settingsCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsCard == null) {
        break missingId;
      }

      id = R.id.textDateDisplay;
      TextView textDateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textDateDisplay == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityEventEditBinding((ConstraintLayout) rootView, buttonCancel, buttonClose,
          buttonDelete, buttonSave, checkHasEndDate, checkPinned, checkRecordNow, dateCard,
          eventEditActions, eventEditContent, eventEditHeader, eventEditScroll, eventEditTitle,
          inputEndDate, inputTitle, recyclerCategoryOptions, recyclerReminderOptions,
          recyclerRepeatOptions, reminderEndDateSection, settingsCard, textDateDisplay);
    }
    // Converts the failing id to its package:type/entry resource name for the message; an id
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
