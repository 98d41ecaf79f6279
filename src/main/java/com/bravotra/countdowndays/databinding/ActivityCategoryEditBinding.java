/*
 * Holds typed references to the views of the activity_category_edit layout under a
 * ConstraintLayout root, including the name input, the save, delete and close controls, eight icon
 * text views and a WrapContentRecyclerView. inflate builds the view tree detached from any parent,
 * attaches it only on request, then hands it to bind. bind resolves the 20 required children one
 * by one and only then constructs the binding, so no field is ever null. The first child not found
 * ends the process with a NullPointerException carrying its resource name.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;
import com.bravotra.countdowndays.common.widget.WrapContentRecyclerView;

public final class ActivityCategoryEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; its static type comes from the cast in bind, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCloseCategoryEdit;

  @NonNull
  public final Button buttonDeleteCategory;

  @NonNull
  public final Button buttonSaveCategory;

  @NonNull
  public final LinearLayout categoryEditActions;

  @NonNull
  public final LinearLayout categoryEditContent;

  @NonNull
  public final LinearLayout categoryEditHeader;

  @NonNull
  public final ScrollView categoryEditScroll;

  @NonNull
  public final TextView categoryEditTitle;

  @NonNull
  public final TextView iconBirthday;

  @NonNull
  public final TextView iconBook;

  @NonNull
  public final TextView iconHome;

  @NonNull
  public final TextView iconLife;

  @NonNull
  public final TextView iconLove;

  @NonNull
  public final LinearLayout iconRowBottom;

  @NonNull
  public final LinearLayout iconRowTop;

  @NonNull
  public final TextView iconTarget;

  @NonNull
  public final TextView iconTravel;

  @NonNull
  public final TextView iconWork;

  @NonNull
  public final EditText inputCategoryName;

  /**
   * The view found under this id must be a WrapContentRecyclerView or a subclass, otherwise the
   * assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final WrapContentRecyclerView recyclerBackgroundOptions;

  /**
   * Only stores each reference; instances come solely from bind, after every lookup has returned a
   * view.
   */
  private ActivityCategoryEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCloseCategoryEdit, @NonNull Button buttonDeleteCategory,
      @NonNull Button buttonSaveCategory, @NonNull LinearLayout categoryEditActions,
      @NonNull LinearLayout categoryEditContent, @NonNull LinearLayout categoryEditHeader,
      @NonNull ScrollView categoryEditScroll, @NonNull TextView categoryEditTitle,
      @NonNull TextView iconBirthday, @NonNull TextView iconBook, @NonNull TextView iconHome,
      @NonNull TextView iconLife, @NonNull TextView iconLove, @NonNull LinearLayout iconRowBottom,
      @NonNull LinearLayout iconRowTop, @NonNull TextView iconTarget, @NonNull TextView iconTravel,
      @NonNull TextView iconWork, @NonNull EditText inputCategoryName,
      @NonNull WrapContentRecyclerView recyclerBackgroundOptions) {
    this.rootView = rootView;
    this.buttonCloseCategoryEdit = buttonCloseCategoryEdit;
    this.buttonDeleteCategory = buttonDeleteCategory;
    this.buttonSaveCategory = buttonSaveCategory;
    this.categoryEditActions = categoryEditActions;
    this.categoryEditContent = categoryEditContent;
    this.categoryEditHeader = categoryEditHeader;
    this.categoryEditScroll = categoryEditScroll;
    this.categoryEditTitle = categoryEditTitle;
    this.iconBirthday = iconBirthday;
    this.iconBook = iconBook;
    this.iconHome = iconHome;
    this.iconLife = iconLife;
    this.iconLove = iconLove;
    this.iconRowBottom = iconRowBottom;
    this.iconRowTop = iconRowTop;
    this.iconTarget = iconTarget;
    this.iconTravel = iconTravel;
    this.iconWork = iconWork;
    this.inputCategoryName = inputCategoryName;
    this.recyclerBackgroundOptions = recyclerBackgroundOptions;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only supplies layout params here,
    // and addView afterward means the root is bound the same way either way. Asking to attach with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_category_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If iconHome were absent, for example, id would hold R.id.iconHome when the block breaks, the
    // ten lookups before it would already have succeeded, and the exception message would name
    // iconHome.
    missingId: {
      id = R.id.buttonCloseCategoryEdit;
      // Views found before a missing one are discarded, since these locals go out of scope when
      // the block is left.
      TextView buttonCloseCategoryEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseCategoryEdit == null) {
        break missingId;
      }

      id = R.id.buttonDeleteCategory;
      Button buttonDeleteCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteCategory == null) {
        break missingId;
      }

      id = R.id.buttonSaveCategory;
      Button buttonSaveCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveCategory == null) {
        break missingId;
      }

      id = R.id.categoryEditActions;
      LinearLayout categoryEditActions = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditActions == null) {
        break missingId;
      }

      id = R.id.categoryEditContent;
      LinearLayout categoryEditContent = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditContent == null) {
        break missingId;
      }

      id = R.id.categoryEditHeader;
      LinearLayout categoryEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditHeader == null) {
        break missingId;
      }

      id = R.id.categoryEditScroll;
      ScrollView categoryEditScroll = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditScroll == null) {
        break missingId;
      }

      id = R.id.categoryEditTitle;
      TextView categoryEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryEditTitle == null) {
        break missingId;
      }

      id = R.id.iconBirthday;
      TextView iconBirthday = ViewBindings.findChildViewById(rootView, id);
      if (iconBirthday == null) {
        break missingId;
      }

      id = R.id.iconBook;
      TextView iconBook = ViewBindings.findChildViewById(rootView, id);
      if (iconBook == null) {
        break missingId;
      }

      id = R.id.iconHome;
      TextView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.iconLife;
      TextView iconLife = ViewBindings.findChildViewById(rootView, id);
      if (iconLife == null) {
        break missingId;
      }

      id = R.id.iconLove;
      TextView iconLove = ViewBindings.findChildViewById(rootView, id);
      if (iconLove == null) {
        break missingId;
      }

      id = R.id.iconRowBottom;
      LinearLayout iconRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconRowBottom == null) {
        break missingId;
      }

      id = R.id.iconRowTop;
      LinearLayout iconRowTop = ViewBindings.findChildViewById(rootView, id);
      if (iconRowTop == null) {
        break missingId;
      }

      id = R.id.iconTarget;
      TextView iconTarget = ViewBindings.findChildViewById(rootView, id);
      if (iconTarget == null) {
        break missingId;
      }

      id = R.id.iconTravel;
      TextView iconTravel = ViewBindings.findChildViewById(rootView, id);
      if (iconTravel == null) {
        break missingId;
      }

      id = R.id.iconWork;
      TextView iconWork = ViewBindings.findChildViewById(rootView, id);
      if (iconWork == null) {
        break missingId;
      }

      id = R.id.inputCategoryName;
      EditText inputCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (inputCategoryName == null) {
        break missingId;
      }

      id = R.id.recyclerBackgroundOptions;
      WrapContentRecyclerView recyclerBackgroundOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBackgroundOptions == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups and the constructor's parameters, so adding
      // a view means changing the field, the constructor and this call together.
      return new ActivityCategoryEditBinding((ConstraintLayout) rootView, buttonCloseCategoryEdit,
          buttonDeleteCategory, buttonSaveCategory, categoryEditActions, categoryEditContent,
          categoryEditHeader, categoryEditScroll, categoryEditTitle, iconBirthday, iconBook, iconHome,
          iconLife, iconLove, iconRowBottom, iconRowTop, iconTarget, iconTravel, iconWork,
          inputCategoryName, recyclerBackgroundOptions);
    }
    // The message reports the resource name rather than the raw integer id, so the failing view
    // can be traced back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
