/*
 * Holds typed references to the views of the category grid item layout: a ConstraintLayout root
 * with an edit button, a background image and three text views for count, icon and name. Both
 * inflate overloads create the layout and hand its root to bind. bind can also be called on a root
 * that is already inflated. It looks up each child by id in a fixed order and builds the holder
 * through the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first id not found, so callers get either a fully populated holder or none.
 */
package com.bravotra.countdowndays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravotra.countdowndays.R;

public final class ItemCategoryGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCategoryEdit;

  @NonNull
  public final ImageView imageCategoryBackground;

  @NonNull
  public final TextView textCategoryCount;

  @NonNull
  public final TextView textCategoryIcon;

  @NonNull
  public final TextView textCategoryName;

  private ItemCategoryGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCategoryEdit, @NonNull ImageView imageCategoryBackground,
      @NonNull TextView textCategoryCount, @NonNull TextView textCategoryIcon,
      @NonNull TextView textCategoryName) {
    this.rootView = rootView;
    this.buttonCategoryEdit = buttonCategoryEdit;
    this.imageCategoryBackground = imageCategoryBackground;
    this.textCategoryCount = textCategoryCount;
    this.textCategoryIcon = textCategoryIcon;
    this.textCategoryName = textCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add happens below only when requested, and then parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_category_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_category_edit;
      ImageButton buttonCategoryEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategoryEdit == null) {
        break missingId;
      }

      id = R.id.image_category_background;
      ImageView imageCategoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageCategoryBackground == null) {
        break missingId;
      }

      id = R.id.text_category_count;
      TextView textCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryCount == null) {
        break missingId;
      }

      id = R.id.text_category_icon;
      TextView textCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryIcon == null) {
        break missingId;
      }

      id = R.id.text_category_name;
      TextView textCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // this throw ClassCastException after all five lookups succeed.
      return new ItemCategoryGridBinding((ConstraintLayout) rootView, buttonCategoryEdit,
          imageCategoryBackground, textCategoryCount, textCategoryIcon, textCategoryName);
    }
    // Example: if only text_category_count is absent, the first two lookups succeed, id is left at
    // R.id.text_category_count, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
